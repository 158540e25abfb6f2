/*
 * A list entry with a kind, a rank, a two-slot price array and a size, which draws a boxed tooltip
 * of text lines next to a slot; `paintIcon` and `paintArea` draw nothing here and are left for
 * subclasses to override.
 */
package app.garden;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import app.garden.main.GameCanvas;
import game.ListEntry;

public class CatalogItem extends ListEntry {

    public byte kind;
    public short rank;
    public int slotX;
    public int version;
    public int[] prices = new int[2];
    protected Vector lines;
    public int width;
    public int height;


    public void paintIcon(Graphics g, int x, int y) {
    }

    public void paintArea(Graphics g, int x, int y, int width, int height) {
    }

    public void paintOverlay(Graphics g, int x, int y) {
        int overflow;
        if (this.lines == null) clearLines(); // nothing else builds the catalog tooltip lines
        // Keep the tooltip on screen, flipping it above the slot if needed
        if ((overflow = y + this.height - (GameCanvas.screenHeight - 20)) > 0) {
            int aboveY;
            // The box is flipped above the slot to y - height - 32, which gives 118 in the
            // example. If that would go above the top and the overflow is the smaller amount, the
            // box is only lifted by 11 px instead.
            if ((aboveY = y - this.height - 32) < 0 && Math.abs(overflow) <= Math.abs(aboveY)) {
                y -= 11;
            } else {
                y = aboveY;
            }
        }

        // Shifts the box left just enough that its right edge lands on screenWidth.
        if (x + this.width > GameCanvas.screenWidth) {
            x -= x + this.width - GameCanvas.screenWidth;
        }

        Dialog.drawBox(g, x, y, this.width, this.height, 16485684, 10627840, 1);
        y += 5;
        // The first line is the centered title in red; each later line is drawn 15 px lower at x +
        // 10 in yellow.
        Draw.drawString(g, (String) this.lines.elementAt(0), x + this.width / 2 - Draw.font.measure(this.name) / 2, y, 16711680, 0, 4);
        int count = this.lines.size();

        for (int i = 1; i < count; ++i) {
            Draw.drawString(g, (String) this.lines.elementAt(i), x + 10, y += 15, 16776960, 0, 4);
        }

    }

    public void clearLines() {
        if (this.lines != null) {
            this.lines.removeAllElements();
            this.lines = null;
        }

    }
}
