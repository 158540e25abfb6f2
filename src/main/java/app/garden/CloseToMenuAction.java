/*
 * An action that refreshes the fertilizer menu's parent before going back, so the previous screen
 * shows current data.
 */
package app.garden;

import app.garden.main.GameCanvas;

public final class CloseToMenuAction implements Action {

    private final FertilizerMenuAction owner;


    public CloseToMenuAction(FertilizerMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        FertilizerMenuAction.getParent(this.owner).refresh();
        GameCanvas.goBack();
    }
}
