package app.garden;

/**
 * Menu action that hands its login screen to the static validate-and-login routine.
 */
public final class InitAction implements Action {
   private final LoginScreen game;

   public InitAction(LoginScreen screen) {
      super();
      this.game = screen;
   }

   public final void execute() {
      LoginScreen.validateAndLogin(this.game);
   }
}
