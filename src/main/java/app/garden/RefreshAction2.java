package app.garden;

/**
 * Refreshes the owning garden menu.
 */
public final class RefreshAction2 implements Action {

    private final GardenMenu owner;


    RefreshAction2(GardenMenu owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.refresh();
    }
}
