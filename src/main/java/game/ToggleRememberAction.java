/*
 * Flips the login screen's rememberMe flag each time it runs, so two runs restore the first value.
 */
package game;

import app.garden.Action;

public final class ToggleRememberAction
        implements Action {

    private final LoginScreen screen;

    ToggleRememberAction(LoginScreen state) {
        screen = state;
    }

    public final void execute() {
        if(screen.rememberMe) {
            screen.rememberMe = false;
        } else {
            screen.rememberMe = true;
        }
    }
}
