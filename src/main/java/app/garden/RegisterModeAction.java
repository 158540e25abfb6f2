package app.garden;

/**
 * Switches the login screen to register mode, which shows the repeat-password field.
 */
public final class RegisterModeAction implements Action {

   private final LoginScreen screen;

   public RegisterModeAction(LoginScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      this.screen.registerMode = true;
      // Clearing fieldsHidden is needed for the register fields, the repeat-password one included,
      // to be drawn.
      this.screen.fieldsHidden = false;
   }
}
