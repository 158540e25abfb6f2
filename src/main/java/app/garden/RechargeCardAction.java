/*
 * Opens the top-up screen through the static GameState.showTopUpScreen, after first touching the
 * game state singleton.
 */
package app.garden;

public final class RechargeCardAction implements Action {
    RechargeCardAction(MainMenuAction mainMenu) {
    }

    public final void execute() {
        GameState.getInstance();
        GameState.showTopUpScreen();
    }
}
