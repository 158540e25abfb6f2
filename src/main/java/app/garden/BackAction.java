package app.garden;

import app.garden.main.GameCanvas;

/**
 * Refreshes the menu's farm screen before it becomes current again.
 */
public final class BackAction implements Action {

    private final SowMenuAction owner;


    BackAction(SowMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        SowMenuAction.getOwner(this.owner).refresh();
        GameCanvas.goBack();
    }
}
