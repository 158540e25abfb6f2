/*
 * Puts the garden screen back in its default state: first tab, select and menu buttons on the
 * center and left keys, and move mode off.
 */
package game;

import app.garden.Action;

public final class RestoreViewAction implements Action {
    private final GardenScreen owner;

    RestoreViewAction(GardenScreen screen) {
        this.owner = screen;
    }

    public final void execute() {
        this.owner.activeTab = 0;
        this.owner.centerKey = GardenScreen.getSelectButton(this.owner);
        this.owner.leftKey = GardenScreen.getMenuButton(this.owner);
        GardenScreen.setMoveMode(this.owner, false);
    }
}
