package game;

import app.garden.Action;

import javax.microedition.lcdui.Graphics;

/**
 * Menu entry drawn as frame 2 of the small icon sheet.
 */
public final class DecorIconItem
        extends MenuItem {

    /**
     * The garden is not kept, and draw paints only the icon, 10 px up and left.
     */
    DecorIconItem(GardenScreen garden, String label, Action action) {
        super(label, action);
    }

    public final void draw(Graphics g, int x, int y) {
        ImageBank.instance.drawSmallIcon(g, 2, x - 10, y - 10, 0);
    }
}
