/*
 * Starts a move from the plot under cursorIndex[0]: it marks that plot active, switches the screen
 * into move mode and records the index as moveSource.
 */
package game;

import app.garden.Action;

public final class SelectPlotAction
        implements Action {

    private final GardenScreen screen;

    SelectPlotAction(GardenScreen state) {
        screen = state;
    }

    public final void execute() {
        screen.plots[screen.cursorIndex[0]].active = true;
        GardenScreen.setMoveMode(screen, true);
        screen.moveSource = screen.cursorIndex[0];
    }
}
