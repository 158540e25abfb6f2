/*
 * Starts a move the same way for the slot row: the slot under cursorIndex[1] is marked active and
 * its index becomes moveSource.
 */
package game;

import app.garden.Action;

public final class SelectSlotAction
        implements Action {

    private final GardenScreen screen;

    SelectSlotAction(GardenScreen state) {
        screen = state;
    }

    public final void execute() {
        screen.slots[screen.cursorIndex[1]].active = true;
        GardenScreen.setMoveMode(screen, true);
        screen.moveSource = screen.cursorIndex[1];
    }
}
