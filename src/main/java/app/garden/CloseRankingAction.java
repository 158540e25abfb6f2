/*
 * Resets the shared game state's tab to -1 if one is set, then closes the list screen singleton.
 */
package app.garden;

public final class CloseRankingAction implements Action {
    CloseRankingAction(RankingMenu menu) {
    }

    public final void execute() {
        if (GameState.getInstance().tab != -1) {
            GameState.getInstance().tab = -1;
        }
        ListScreen.getInstance().close();
    }
}
