package app.garden;

/**
 * "Có" on the login menu's "Bạn có muốn thoát không?": closes the application.
 */
public final class ExitAppAction implements Action {

   /**
    * The owner is not kept; exiting needs no state.
    */
   public ExitAppAction(Action owner) {
   }

   public final void execute() {
      LoginScreen.exitApp();
   }
}
