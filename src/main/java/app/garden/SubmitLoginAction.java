package app.garden;

/**
 * Menu action that submits the login form of its login screen.
 */
public final class SubmitLoginAction implements Action {
   /**
    * Fixed at construction; submitLogin reads the form of this screen.
    */
   private final LoginScreen screen;

   SubmitLoginAction(LoginScreen screen) {
      super();
      this.screen = screen;
   }

   public final void execute() {
      this.screen.submitLogin();
   }
}
