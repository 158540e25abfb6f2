/*
 * Menu action that hands registration submission to the login screen's submitRegister.
 */
package game;

import app.garden.Action;

public final class SubmitRegisterAction
        implements Action {

    private final LoginScreen screen;

    SubmitRegisterAction(LoginScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        screen.submitRegister();
    }
}
