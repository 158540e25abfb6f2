/*
 * Paints an item row with a coin icon, a "current / quantity" count and the item text wrapped
 * beside them; its label and overlay hooks draw nothing. setValue fills quantity from a string
 * whose layout depends on type, and paintArea compares currentValue against it.
 */
package app.garden;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ProgressItem extends ItemCard {
    public int currentValue;
    public String text;

    public final void setValue(String value) {
        // Types 1, 3 and 4 take the second comma field as quantity, type 2 takes the third, and
        // types 5 to 7 take the whole string; for type 2, "4,7,20" gives 20. The earlier fields
        // are parsed but discarded, so a non-numeric one still throws NumberFormatException. Any
        // other type leaves quantity unchanged.
        switch (this.type) {
            case 1:
            case 3:
            case 4: {
                String[] parts;
                Integer.parseInt((parts = Draw.split(value, ","))[0]);
                this.quantity = Integer.parseInt(parts[1]);
                return;
            }
            case 2: {
                String[] parts;
                Integer.parseInt((parts = Draw.split(value, ","))[0]);
                Integer.parseInt(parts[1]);
                this.quantity = Integer.parseInt(parts[2]);
                break;
            }
            case 5:
            case 6:
            case 7:
                this.quantity = Integer.parseInt(value);
                return;
        }
    }

    public final void paintLabel(Graphics graphics, int x, int y) {
    }

    public final void paintArea(Graphics graphics, int x, int y, int width, int height) {
        int rowY = y + 18;
        Image icon = SpriteBank.instance.coinImage;
        graphics.drawImage(icon, 30, rowY, Graphics.VCENTER | Graphics.LEFT);
        // Once the target is reached, a tiny sprite is drawn and currentValue is clamped, so 12
        // against 10 shows "10 / 10".
        if (this.currentValue >= this.quantity) {
            SpriteBank.instance.drawTiny(graphics, 1, 33, y + 10, 0);
            this.currentValue = this.quantity;
        }
        String label = new StringBuffer().append(this.currentValue).append(" / ").append(this.quantity).toString();
        Draw.drawString(graphics, label, width + 25 - 5, rowY - 10, 65280, 0, 8);
        // The text width leaves room for the count label, the icon and a 20 px margin. Two or more
        // wrapped lines start 7 px higher and step down 15 px each.
        int maxWidth = width - Draw.smallFont.stringWidth(label) - 20 - icon.getWidth();
        String[] lines;
        if ((lines = Draw.wrapper.wrap(this.text, maxWidth)).length >= 2) {
            rowY -= 7;
            for (String line : lines) {
                Draw.drawString(graphics, line, 35 + icon.getWidth(), rowY, 16776960, 0, 6);
                rowY += 15;
            }
        } else {
            Draw.drawString(graphics, this.text, 35 + icon.getWidth(), rowY, 16776960, 0, 6);
        }
    }

    public final void paintOverlay(Graphics graphics, int x, int y) {
    }
}
