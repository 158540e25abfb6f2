package game;

import app.garden.Action;

/**
 * Menu action that starts the login on its screen when run.
 */
public final class SubmitLoginAction
        implements Action {

    private final LoginScreen screen;

    /**
     * Keeps the screen so submitLogin runs on that instance when chosen.
     */
    SubmitLoginAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.submitLogin();
    }	
}
