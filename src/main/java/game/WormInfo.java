/*
 * Builds the text card and draws the icon for one worm catalog entry: the name, then a separate
 * line for each price above zero, sized to the widest line plus 20 px with a fixed height of 70.
 * paintIcon draws the worm image for the 1-based iconId 10 px up and left of the point.
 */
package game;

import app.garden.Draw;
import app.garden.CatalogItem;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class WormInfo extends CatalogItem
{
    public short duration;

    public void paintBox(Graphics g, int x, int y, int w, int h)
    {
    }

    public void clearLines()
    {
        if (lines != null)
        {
            lines.removeAllElements();
            lines = null;
        }
        lines = new Vector();
        lines.addElement(name);
        // Each price gets its own line, and a free worm adds no price line at all.
        if (prices[0] > 0)
            lines.addElement((new StringBuilder()).append("Gold ").append(prices[0]).toString());
        if (prices[1] > 0)
            lines.addElement((new StringBuilder()).append("Dina ").append(prices[1]).toString());
        int max = -999;
        int t = lines.size();
        for (int i = 0; i < t; i++)
        {
            String s = (String)lines.elementAt(i);
            int m = Draw.font.measure(s);
            if (m > max)
                max = m;
        }

        width = max + 20;
        height = 70;
    }

    public void paintIcon(Graphics g, int x, int y)
    {
        ImageBank.instance.drawWormIcon(g, iconId - 1, x - 10, y - 10, 0);
    }
}
