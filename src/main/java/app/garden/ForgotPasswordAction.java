package app.garden;

/**
 * Hides the password field: the centre soft key becomes "Quên mật khẩu", which asks the server for
 * the account's password (SendForgotPasswordAction).
 */
public final class ForgotPasswordAction implements Action {

   private final LoginScreen screen;

   public ForgotPasswordAction(LoginScreen screen) {
      this.screen = screen;
   }

   public final void execute() {
      // Only the flag is set; the login screen reads it to hide the field and change the centre
      // key.
      this.screen.fieldsHidden = true;
   }
}
