package game;

import app.garden.Action;

public final class ClearTaskAction implements Action {
    private final ItemListScene owner;

    ClearTaskAction(ItemListScene itemListScene) {
        this.owner = itemListScene;
    }

    public final void execute() {
        if (GardenScreen.getInstance().tabIndex != -1) {
            GardenScreen.getInstance().tabIndex = -1;
        }
        this.owner.release();
    }
}
