/*
 * Draws a catalog entry from its text field alone, wrapped to the given width; subtitle and title
 * are not read here.
 */
package game;

import app.garden.Draw;
import app.garden.CatalogItem;
import javax.microedition.lcdui.Graphics;

public final class TextItem extends CatalogItem {
    public String subtitle;

    public String title;

    public String text;

    public final void paintBox(Graphics g, int x, int itemY,
                             int maxWidth, int height) {
        // The wrap width is maxWidth less 4. Two or more lines start 7 px above the single-line
        // centre at itemY + 18 and step 15 px. Every line is drawn at x = 27, whatever x argument
        // is passed.
        String[] lines = Draw.wrapper.wrap(this.text, maxWidth
                - 4);
        int textY = itemY + 18;
        if (lines.length >= 2) {
            textY -= 7;
            for (String line : lines) {
                Draw.drawString(g, line, 27, textY,
                        0xffff00, 0,
                        Graphics.VCENTER | Graphics.LEFT);
                textY += 15;
            }
        } else {
            Draw.drawString(g, this.text, 27, textY, 0xffff00,
                    0,
                    Graphics.VCENTER | Graphics.LEFT);
        }
    }
}
