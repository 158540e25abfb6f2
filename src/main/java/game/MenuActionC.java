package game;

/**
 * Menu action that starts the login on its screen when run.
 */
public final class MenuActionC
        implements Action {

    private final LoginScreen screen;

    MenuActionC(LoginScreen screen) {
        this.screen = screen;
    }

    public final void run() {
        screen.doLogin();
    }
}
