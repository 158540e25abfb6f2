/*
 * Each execute calls showMenu on the LoginScreen passed to the constructor.
 */
package app.garden;

public final class LoginMenuAction implements Action {
   private final LoginScreen screen;

   LoginMenuAction(LoginScreen screen) {
      super();
      this.screen = screen;
   }

   public final void execute() {
      this.screen.showMenu();
   }
}
