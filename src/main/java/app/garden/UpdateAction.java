package app.garden;

/**
 * Menu action that submits the registration form of its login screen.
 */
public final class UpdateAction implements Action {
   private final LoginScreen game;

   UpdateAction(LoginScreen screen) {
      super();
      this.game = screen;
   }

   public final void execute() {
      this.game.submitRegister();
   }
}
