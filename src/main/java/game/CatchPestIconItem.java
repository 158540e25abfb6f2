package game;

import app.garden.Action;

import javax.microedition.lcdui.Graphics;

/**
 * Menu entry drawn as frame 5 of the action icon sheet, centred 10 pixels up and left.
 */
public final class CatchPestIconItem
extends MenuItem {

    /**
     * The garden is not kept, and draw paints only the icon, not the label.
     */
    CatchPestIconItem(GardenScreen garden, String label, Action action) {
        super(label, action);
    }

    public final void draw(Graphics g, int x, int y) {
        ImageBank.instance.drawActionIcon(g, 5, x - 10, y - 10, 0);
    }
}
