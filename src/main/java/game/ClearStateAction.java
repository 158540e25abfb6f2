package game;

import app.garden.ProfileMenu;
import app.garden.Action;

public final class ClearStateAction implements Action {
    ClearStateAction(ProfileMenu screen) {
    }

    public final void execute() {
        if (GardenScreen.getInstance().tabIndex != -1) {
            GardenScreen.getInstance().tabIndex = -1;
        }
        ItemListScene.getInstance().release();
    }
}
