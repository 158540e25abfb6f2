/*
 * Menu action that asks the login screen to show its menu when run.
 */
package game;

import app.garden.Action;

public final class ShowLoginMenuAction
        implements Action {

    private final LoginScreen screen;

    ShowLoginMenuAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.showMenu();
    }
}
