/*
 * Catalog entry for an avatar. Its area paint does nothing, and its icon comes from the avatar
 * sprite sheet. Its text lines are rebuilt from the name and any price above zero, and the entry
 * sizes itself to fit them.
 */
package app.garden;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class AvatarInfo extends CatalogItem
{
    @Override
    public final void paintArea(final Graphics graphics, final int x, final int y, final int w, final int h) {
    }
    
    @Override
    public final void clearLines() {
        // Rebuilds the lines in a fixed order: the name first, then a gold line and a dina line,
        // each only when its price is above zero. For example, prices {0, 50} give two lines: the
        // name and "Dina 50".
        int lineCount = 0;
        if (this.lines != null) {
            this.lines.removeAllElements();
            this.lines = null;
        }
        this.lines = new Vector<>();
        this.lines.addElement(this.name);
        if (this.prices[0] > 0) {
            this.lines.addElement("Gold " + this.prices[0]);
        }
        if (this.prices[1] > 0) {
            this.lines.addElement("Dina " + this.prices[1]);
        }
        // Starts below any real width so the first measured line always wins. The name line is
        // always added, so at least one line is measured.
        int maxWidth = -999;
        lineCount = this.lines.size();
        for (int i = 0; i < lineCount; ++i) {
            final String line = (String) this.lines.elementAt(i);
            int stringWidth;
            if ((stringWidth = Draw.font.measure(line)) > maxWidth) {
                maxWidth = stringWidth;
            }
        }
        // Width is the widest line plus 20. Height stays 70 whatever the number of lines.
        this.width = maxWidth + 20;
        this.height = 70;
    }
    
    @Override
    public final void paintIcon(final Graphics graphics, final int x, final int y) {
        // Icon ids count from 1 but sprite indices from 0. The sprite is drawn 10 pixels up and
        // left of the given point.
        SpriteBank.instance.drawAvatar(graphics, this.iconId - 1, x - 10, y - 10, 0);
    }
}
