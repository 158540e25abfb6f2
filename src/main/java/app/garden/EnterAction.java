package app.garden;

/**
 * Menu action that submits the login form of its login screen.
 */
public final class EnterAction implements Action {
   private final LoginScreen game;

   EnterAction(LoginScreen screen) {
      super();
      this.game = screen;
   }

   public final void execute() {
      this.game.submitLogin();
   }
}
