/*
 * Menu item drawn as action icon 13 instead of its label, shifted 10 pixels up and left of the
 * given point.
 */
package game;

import app.garden.Action;

import javax.microedition.lcdui.Graphics;

public final class StoreIconItem extends MenuItem
{

    StoreIconItem(GardenScreen garden, String label, Action action)
    {
        super(label, action);
    }

    public final void draw(Graphics g, int x, int y)
    {
        ImageBank.instance.drawActionIcon(g, 13, x - 10, y - 10, 0);
    }
}
