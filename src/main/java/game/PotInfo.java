/*
 * Builds the text card and draws the icon for one pot catalog entry. clearLines lists the name,
 * the price line and three percentage lines from dropPercent, expPercent and goldPercent, then
 * sizes the card to the widest line. paintIcon draws the plot image centred on the point with the
 * pot icon on top of it.
 */
package game;

import app.garden.Draw;
import app.garden.CatalogItem;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PotInfo extends CatalogItem
{
    public byte kind;
    public short level;
    public short weight;
    public int bonus;
    public short dropPercent;
    public short expPercent;
    public short amount;
    public short goldPercent;
    public short duration;
    public short growTime;

    public void paintBox(Graphics g, int x, int y, int w, int h)
    {
    }

    public void clearLines()
    {
        // Old lines are dropped first so repeated calls rebuild the list rather than append to it.
        if (lines != null)
        {
            lines.removeAllElements();
            lines = null;
        }
        lines = new Vector();
        lines.addElement(name);
        String s = "";
        // An item costing only Dina gets a price line starting with a space, and a free item gets
        // an empty line that still takes a row.
        if (prices[0] > 0)
            s = (new StringBuilder()).append(s).append("Gold ").append(prices[0]).toString();
        if (prices[1] > 0)
            s = (new StringBuilder()).append(s).append(" Dina ").append(prices[1]).toString();
        lines.addElement(s);
        // Values print as stored: dropPercent 15 puts "15% " in the line.
        lines.addElement((new StringBuilder()).append("Giảm ").append(dropPercent).append("% ").append("Phát triển").toString());
        lines.addElement((new StringBuilder()).append("Tăng ").append(expPercent).append("% ").append("Kinh nghiệm").toString());
        lines.addElement((new StringBuilder()).append("Tăng ").append(goldPercent).append("% ").append("Gold").toString());
        int max = -999;
        int t = lines.size();
        for (int i = 0; i < t; i++)
        {
            String s1 = (String)lines.elementAt(i);
            int m = Draw.font.measure(s1);
            if (m > max)
                max = m;
        }

        // Widest line plus 20 px; the height is fixed at 85 px.
        width = max + 20;
        height = 85;
    }

    public void paintIcon(Graphics g, int x, int y)
    {
        g.drawImage(ImageBank.instance.plotImage, x, y, Graphics.HCENTER | Graphics.VCENTER);
        // iconId is 1-based; the pot is drawn 11 px left of and 15 px above the given point.
        ImageBank.instance.drawPotIcon(g, iconId - 1, x - 11, y - 15, 0);
    }
}
