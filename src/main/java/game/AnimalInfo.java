/*
 * Builds the text card and draws the icon for one animal catalog entry. clearLines turns the
 * entry's name, prices, the names of the worms it catches and eats, and its hunger limit into
 * display lines, then sizes the card to the widest line. paintIcon cuts the top quarter of the
 * animal's sprite sheet and centres it on the given point, with some icons raised a few pixels.
 */
package game;

import app.garden.Draw;
import app.garden.CatalogItem;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimalInfo extends CatalogItem
{
    /**
     * preyId and feedId are worm ids looked up with GameState.findWormInfo; an id with no match
     * adds no line.
     */
    public short preyId;
    public short feedId;
    public short duration;
    public byte waitDays;
    public byte spare;

    public void clearLines()
    {
        // Any old vector is emptied and dropped, so each call starts from a fresh list and
        // repeated calls never stack lines.
        if (lines != null)
        {
            lines.removeAllElements();
            lines = null;
        }
        lines = new Vector();
        lines.addElement(name);
        String s = "";
        // Both prices share one line: {100, 5} gives "Gold 100 Dina 5", {0, 5} gives " Dina 5"
        // with a leading space, and {0, 0} leaves an empty line that still takes a row.
        if (prices[0] > 0)
            s = (new StringBuilder()).append(s).append("Gold ").append(prices[0]).toString();
        if (this.prices[1] > 0)
            s = (new StringBuilder()).append(s).append(" Dina ").append(prices[1]).toString();
        lines.addElement(s);
        WormInfo prey = GameState.getInstance().findWormInfo(preyId);
        if (prey != null)
            lines.addElement((new StringBuilder()).append("Bắt ").append(prey.name).toString());
        WormInfo food = GameState.getInstance().findWormInfo(feedId);
        if (food != null)
            lines.addElement((new StringBuilder()).append("Cho ăn 1 ").append(food.name).append(" /ngày").toString());
        lines.addElement((new StringBuilder()).append("Đói ").append(waitDays).append(" ngày sẽ bay mất").toString());
        // Width is the widest measured line plus 20 px of padding; the height stays 85 whatever
        // the line count.
        int max = -999;
        int t = lines.size();
        for (int i = 0; i < t; i++)
        {
            String s1 = (String)lines.elementAt(i);
            int m = Draw.font.measure(s1);
            if (m > max)
                max = m;
        }

        width = max + 20;
        height = 85;
    }

    public void paintBox(Graphics g, int x, int y, int w, int h)
    {
    }

    public void paintIcon(Graphics g, int x, int y)
    {
        // only the first of the four stacked frames is drawn
        Image img = ImageBank.instance.animalFrames[iconId - 1];
        int hh = img.getHeight() / 4;
        // Icon 3 is drawn 10 px higher and icons 4 and 5 are drawn 8 px higher than the centred
        // default at the end.
        if (iconId == 3)
        {
            g.drawRegion(img, 0, 0, img.getWidth(), hh, 0, x - img.getWidth() / 2, y - hh / 2 - 10, Graphics.TOP | Graphics.LEFT);
            return;
        }
        if (iconId == 4)
        {
            g.drawRegion(img, 0, 0, img.getWidth(), hh, 0, x - img.getWidth() / 2, y - hh / 2 - 8, Graphics.TOP | Graphics.LEFT);
            return;
        }
        if (iconId == 5)
        {
            g.drawRegion(img, 0, 0, img.getWidth(), hh, 0, x - img.getWidth() / 2, y - hh / 2 - 8, Graphics.TOP | Graphics.LEFT);
            return;
        }
        g.drawRegion(img, 0, 0, img.getWidth(), hh, 0, x - img.getWidth() / 2, y - hh / 2, Graphics.TOP | Graphics.LEFT);
    }
}
