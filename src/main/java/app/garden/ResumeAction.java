/*
 * Returns the owning game state to view mode 0, restores its choose and main-menu soft keys and
 * turns move mode off.
 */
package app.garden;

public final class ResumeAction implements Action {
    private final GameState owner;

    ResumeAction(GameState owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.viewMode = 0;
        this.owner.centerKey = GameState.getChooseCommand(this.owner);
        this.owner.leftKey = GameState.getMainMenuCommand(this.owner);
        GameState.setMoveMode(this.owner, false);
    }
}
