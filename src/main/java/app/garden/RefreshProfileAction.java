/*
 * An action that makes its profile screen refresh when it runs.
 */
package app.garden;

public final class RefreshProfileAction implements Action {

    private final ProfileScreen owner;


    RefreshProfileAction(ProfileScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.refresh();
    }
}
