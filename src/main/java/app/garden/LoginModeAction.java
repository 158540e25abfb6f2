package app.garden;

/**
 * Switches the login screen back from register mode to login.
 */
public final class LoginModeAction implements Action {

   private final LoginScreen screen;

   public LoginModeAction(LoginScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      // Both flags are cleared, so leaving register mode also brings back a hidden password field.
      this.screen.registerMode = false;
      this.screen.fieldsHidden = false;
   }
}
