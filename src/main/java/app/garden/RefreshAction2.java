package app.garden;

/**
 * Refreshes the owning garden menu.
 */
public final class RefreshAction2 implements Action {

    private final ProfileScreen owner;


    RefreshAction2(ProfileScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.refresh();
    }
}
