package app.garden;

public final class ShowChangePasswordAction implements Action {

   ShowChangePasswordAction(MainMenuAction menu) {
   }

   /**
    * Opens the change-password screen.
    */
   public final void execute() {
      // getInstance's result is discarded; showChangePassword is called statically.
      GameState.getInstance();
      GameState.showChangePassword();
   }
}
