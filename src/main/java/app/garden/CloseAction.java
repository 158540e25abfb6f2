/*
 * Resets the shared game state's tab to -1 if one is set, then closes the list screen that owns
 * this action.
 */
package app.garden;

public final class CloseAction implements Action {
    private final ListScreen owner;

    CloseAction(ListScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (GameState.getInstance().tab != -1) {
            GameState.getInstance().tab = -1;
        }
        this.owner.close();
    }
}
