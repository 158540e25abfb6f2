package app.garden;

/**
 * Menu action that returns its login screen to the menu.
 */
public final class LoginMenuAction implements Action {
   private final LoginScreen game;

   LoginMenuAction(LoginScreen screen) {
      super();
      this.game = screen;
   }

   public final void execute() {
      this.game.showMenu();
   }
}
