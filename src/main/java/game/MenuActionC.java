package game;

import app.garden.Action;

/**
 * Menu action that starts the login on its screen when run.
 */
public final class MenuActionC
        implements Action {

    private final LoginScreen screen;

    MenuActionC(LoginScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.doLogin();
    }
}
