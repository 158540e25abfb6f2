package game;

import javax.microedition.lcdui.Graphics;

/**
 * Labelled menu entry; subclasses may draw an icon instead of the label.
 */
public class MenuItem
{

    public String label;
    public Action action;

    public MenuItem(String l, Action a)
    {
        label = l;
        action = a;
    }

    public void drawText(Graphics g, int x, int y)
    {
        Fonts.drawString(g, label, x, y, 0x3a001e, 2);
    }
}
