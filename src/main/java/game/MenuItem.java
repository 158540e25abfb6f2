/*
 * Popup menu entry that pairs a label with an Action and draws the label in colour 0x3a001e;
 * subclasses override draw to show an icon instead.
 */
package game;

import app.garden.Action;
import app.garden.Button;
import app.garden.Draw;

import javax.microedition.lcdui.Graphics;

public class MenuItem extends Button
{

    public MenuItem(String l, Action a)
    {
        super(l, a);
    }

    public void draw(Graphics g, int x, int y)
    {
        Draw.drawString(g, label, x, y, 0x3a001e, 2);
    }
}
