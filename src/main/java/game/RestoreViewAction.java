package game;

import app.garden.Action;

public final class RestoreViewAction implements Action {
    private final GardenScreen owner;

    RestoreViewAction(GardenScreen screen) {
        this.owner = screen;
    }

    public final void execute() {
        this.owner.scrollX = 0;
        this.owner.layoutSlots = GardenScreen.createSlots(this.owner);
        this.owner.items = GardenScreen.createPlots(this.owner);
        GardenScreen.reloadLayout(this.owner, false);
    }
}
