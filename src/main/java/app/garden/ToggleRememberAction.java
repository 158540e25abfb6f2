package app.garden;

/**
 * Flips the login screen's remember-me flag each time it runs.
 */
public final class ToggleRememberAction implements Action {
   private final LoginScreen screen;

   ToggleRememberAction(LoginScreen screen) {
      super();
      this.screen = screen;
   }

   public final void execute() {
      // Only the in-memory flag changes; nothing here saves it.
      if (this.screen.rememberMe) {
         this.screen.rememberMe = false;
      } else {
         this.screen.rememberMe = true;
      }

   }
}
