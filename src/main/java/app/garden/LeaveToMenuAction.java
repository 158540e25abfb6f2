package app.garden;

import app.garden.main.GameCanvas;

/**
 * Refreshes the catch-pest action's farm before leaving, so the previous screen shows current data.
 */
public final class LeaveToMenuAction implements Action {

    private final CatchPestAction owner;


    public LeaveToMenuAction(CatchPestAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        CatchPestAction.getState(this.owner).refresh();
        GameCanvas.goBack();
    }
}
