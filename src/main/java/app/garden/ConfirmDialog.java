package app.garden;

/**
 * "Có" on the login menu's "Bạn có muốn thoát không?": closes the application.
 */
public final class ConfirmDialog implements Action {

   public ConfirmDialog(Action owner) {
   }

   public final void execute() {
      LoginScreen.exitApp();
   }
}
