package game;

import app.garden.Action;

import javax.microedition.lcdui.Graphics;

/**
 * Menu entry drawn as frame 5 of tile set B, centred 10 pixels up and left.
 */
public final class PlotBadgeSprite
extends MenuItem {

    PlotBadgeSprite(GardenScreen state, String s, Action command) {
        super(s, command);
    }

    public final void draw(Graphics g, int i, int j) {
        ImageBank.instance.drawTileB(g, 5, i - 10, j - 10, 0);
    }
}
