/*
 * Clears the garden screen's tab selection to -1 when it is set, then releases the item list scene
 * given at construction.
 */
package game;

import app.garden.Action;

public final class CloseItemListAction implements Action {
    private final ItemListScene owner;

    CloseItemListAction(ItemListScene itemListScene) {
        this.owner = itemListScene;
    }

    public final void execute() {
        if (GardenScreen.getInstance().tabIndex != -1) {
            GardenScreen.getInstance().tabIndex = -1;
        }
        this.owner.release();
    }
}
