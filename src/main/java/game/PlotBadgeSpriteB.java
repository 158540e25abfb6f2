package game;

import app.garden.Action;

import javax.microedition.lcdui.Graphics;

/**
 * Menu entry drawn as frame 6 of tile set B.
 */
public final class PlotBadgeSpriteB
        extends MenuItem {

    PlotBadgeSpriteB(GardenScreen state, String s, Action command) {
        super(s, command);
    }

    public final void draw(Graphics g, int i, int j) {
        ImageBank.instance.drawTileB(g, 6, i - 10, j - 10, 0);
    }
}
