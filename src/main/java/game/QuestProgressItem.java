/*
 * Holds and draws a progress row. setData reads the required quantity from a comma-separated
 * string whose layout depends on type. paintText draws an icon, a score / quantity counter and the
 * name wrapped to one or more lines. score is assigned from outside this file and is capped at
 * quantity when painted.
 */
package game;

import app.garden.Draw;
import app.garden.ItemCard;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class QuestProgressItem extends ItemCard {
    public int score;

    /**
     * Label and overlay painting are empty, so only paintText draws this item.
     */
    public final void paintLabel(Graphics g, int x, int y) {
    }

    public final void paintOverlay(Graphics g, int x, int y) {
    }

    public final void setData(String str) {
        String[] parts;
        // Types 1, 3 and 4 take quantity from the second field, and type 2 from the third; for
        // example, "7,2,5" with type 2 gives 5. Types 5 to 7 parse the whole string, and other
        // types leave quantity unchanged. Leading fields are parsed and discarded, so a non-number
        // there still throws NumberFormatException.
        switch (this.type) {
            default: {
                break;
            }
            case 1: 
            case 3: 
            case 4: {
                parts = Draw.split(str, ",");
                Integer.parseInt(parts[0]);
                this.quantity = Integer.parseInt(parts[1]);
                break;
            }
            case 2: {
                parts = Draw.split(str, ",");
                Integer.parseInt(parts[0]);
                Integer.parseInt(parts[1]);
                this.quantity = Integer.parseInt(parts[2]);
                break;
            }
            case 5: 
            case 6: 
            case 7: {
                this.quantity = Integer.parseInt(str);
                break;
            }
        }
    }

    public final void paintText(Graphics g, int x, int y, int width, int height) {
        int baseY = y + 18;
        Image img = ImageBank.instance.wormImage;
        g.drawImage(img, 30, baseY, Graphics.LEFT | Graphics.VCENTER);
        // Once score reaches quantity, a small icon is drawn and score is clamped, so the counter
        // shows, for example, 5 / 5 rather than 7 / 5.
        if (this.score >= this.quantity) {
            ImageBank.instance.drawSmallIcon(g, 1, 33, y + 10, 0);
            this.score = this.quantity;
        }
        String statsText = this.score + " / " + this.quantity;
        Draw.drawString(g, statsText, width + 25 - 5, baseY -
                10, 0xff00, 0,
                8);
        // The name gets the width left after the counter, a 20 px gap and the icon.
        int textWidth = width - Draw.smallFont.stringWidth(statsText)
                - 20 - img.getWidth();
        String[] lines;
        // Two or more lines start 7 px higher and are 15 px apart, so two lines sit at y + 11 and
        // y + 26. A single line is centred at y + 18.
        if ((lines = Draw.wrapper.wrap(this.name, textWidth))
                .length >= 2) {
            baseY -= 7;
            int count = lines.length;
            for (int j = 0; j < count; ++j) {
                String line = lines[j];
                Draw.drawString(g, line, 35 + img.getWidth(),
                        baseY, 0xffff00, 0,
                        Graphics.VCENTER | Graphics.LEFT);
                baseY += 15;
            }
        } else {
            Draw.drawString(g, this.name, 35 + img.getWidth(), baseY,
                    0xffff00, 0,
                    Graphics.VCENTER | Graphics.LEFT);
        }
    }
}
