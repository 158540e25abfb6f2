/*
 * Menu item drawn as action icon 9 instead of its label, shifted 10 pixels up and left of the
 * given point.
 */
package game;

import app.garden.Action;

import javax.microedition.lcdui.Graphics;

public final class MoveIconItem extends MenuItem
{

    MoveIconItem(GardenScreen garden, String label, Action action)
    {
        super(label, action);
    }

    public final void draw(Graphics g, int x, int y)
    {
        ImageBank.instance.drawActionIcon(g, 9, x - 10, y - 10, 0);
    }
}
