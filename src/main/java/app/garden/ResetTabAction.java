package app.garden;

public final class ResetTabAction implements Action {
    ResetTabAction(RankingMenu profileMenu) {
    }

    public final void execute() {
        if (GameState.getInstance().tab != -1) {
            GameState.getInstance().tab = -1;
        }
        ListScreen.getInstance().reset();
    }
}
