package game;

import app.garden.Action;

import javax.microedition.lcdui.Graphics;

/**
 * Menu entry drawn as frame 6 of the action icon sheet.
 */
public final class TillIconItem
        extends MenuItem {

    TillIconItem(GardenScreen garden, String label, Action action) {
        super(label, action);
    }

    public final void draw(Graphics g, int x, int y) {
        // Offsets of 10 pixels up and left centre the tile on the point.
        ImageBank.instance.drawActionIcon(g, 6, x - 10, y - 10, 0);
    }
}
