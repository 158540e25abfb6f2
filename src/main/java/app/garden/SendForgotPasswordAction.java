package app.garden;

/**
 * Menu action that asks the server for the forgotten password of its login screen's account.
 */
public final class SendForgotPasswordAction implements Action {
   /**
    * The login screen whose entered account the request is sent for.
    */
   private final LoginScreen screen;

   public SendForgotPasswordAction(LoginScreen screen) {
      super();
      this.screen = screen;
   }

   public final void execute() {
      LoginScreen.sendForgotPassword(this.screen);
   }
}
