/*
 * Describes a toy catalog entry: clearLines rebuilds its text lines and sizes the card from them,
 * and paintIcon draws its picture. An iconId of -99 marks an entry shown with a fixed text line
 * and the cloud-floor image instead of prices and a toy icon.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import app.garden.Draw;
import app.garden.CatalogItem;

public final class ToyInfo
        extends CatalogItem {

    public short duration;

    public final void paintArea(Graphics g, int x, int y, int width, int height) {
    }

    /**
     * Drops any earlier lines first, so repeated calls never duplicate them.
     */
    public final void clearLines() {
        if(lines != null) {
            lines.removeAllElements();
            lines = null;
        }
        // Starting at -999 lets the first measured line win; width becomes the widest line plus
        // 20, e.g. 80 gives 100, and height is always 70.
        int maxWidth = -999;
        lines = new Vector();
        lines.addElement(name);
        if(iconId == -99) {
            lines.addElement("Mở tầng mây mới");
        } else {
            // Zero or negative prices are left out.
            if(prices[0] > 0) {
                lines.addElement((new StringBuffer()).append("Gold ").append(prices[0]).toString());
            }
            if(prices[1] > 0) {
                lines.addElement((new StringBuffer()).append("Dina ").append(prices[1]).toString());
            }
        }
        int count = lines.size();
        for(int i = 0; i < count; i++) {
            String s = (String)lines.elementAt(i);
            int lineWidth;
            if((lineWidth = Draw.font.measure(s)) > maxWidth) {
                maxWidth = lineWidth;
            }
        }

        width = maxWidth + 20;
        height = 70;
    }

    /**
     * Both branches draw 10 pixels up and left of x and y.
     */
    public final void paintIcon(Graphics g, int x, int y) {
        if(iconId == -99) {
            g.drawImage(ImageBank.instance.cloudFloorImage, x - 10, y - 10, Graphics.TOP | Graphics.LEFT);
        } else {
            // Type is 1-based, so iconId 1 draws frame 0.
            ImageBank.instance.drawToyIcon(g, iconId - 1, x - 10, y - 10, 0);
        }
    }
}
