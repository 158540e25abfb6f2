package app.garden;

/**
 * Flips the login screen's remember-me flag each time it runs.
 */
public final class ToggleAction implements Action {
   private final LoginScreen game;

   ToggleAction(LoginScreen screen) {
      super();
      this.game = screen;
   }

   public final void execute() {
      if (this.game.rememberMe) {
         this.game.rememberMe = false;
      } else {
         this.game.rememberMe = true;
      }

   }
}
