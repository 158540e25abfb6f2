package game;

import app.garden.Action;

import javax.microedition.lcdui.Graphics;

/**
 * Menu entry drawn as frame 2 of tile set J.
 */
public final class PlotBadgeSpriteC
        extends MenuItem {

    PlotBadgeSpriteC(GardenScreen state, String s, Action command) {
        super(s, command);
    }

    public final void draw(Graphics g, int i, int j) {
        ImageBank.instance.drawTileJ(g, 2, i - 10, j - 10, 0);
    }
}
