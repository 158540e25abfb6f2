/*
 * Clears the garden screen's tab selection to -1 and releases the shared item list scene; the
 * constructor ignores its argument.
 */
package game;

import app.garden.RankingMenu;
import app.garden.Action;

public final class ClearStateAction implements Action {
    ClearStateAction(RankingMenu screen) {
    }

    public final void execute() {
        if (GardenScreen.getInstance().tabIndex != -1) {
            GardenScreen.getInstance().tabIndex = -1;
        }
        ItemListScene.getInstance().release();
    }
}
