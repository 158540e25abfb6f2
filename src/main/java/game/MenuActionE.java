package game;

import app.garden.Action;

/**
 * Menu action that starts registration on its screen when run.
 */
public final class MenuActionE
        implements Action {

    private final LoginScreen screen;

    MenuActionE(LoginScreen state) {
        screen = state;
    }

    public final void execute() {
        screen.doRegister();
    }	
}
