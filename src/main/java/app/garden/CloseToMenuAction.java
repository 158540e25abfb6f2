package app.garden;

import app.garden.main.GameCanvas;

/**
 * Refreshes the list's parent before it becomes current again.
 */
public final class CloseToMenuAction implements Action {

    private final ItemListAction owner;


    public CloseToMenuAction(ItemListAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        ItemListAction.getParent(this.owner).refresh();
        GameCanvas.goBack();
    }
}
