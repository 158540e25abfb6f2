package app.garden;

import app.garden.main.GameCanvas;

/**
 * Refreshes the fishing owner's state before leaving, so the previous screen shows current data.
 */
public final class LeaveToMenuAction implements Action {

    private final FishingAction owner;


    public LeaveToMenuAction(FishingAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        FishingAction.getState(this.owner).refresh();
        GameCanvas.goBack();
    }
}
