package app.garden;

/**
 * Menu action that submits the registration form of its login screen.
 */
public final class SubmitRegisterAction implements Action {
   /**
    * Fixed at construction; submitRegister reads the form of this screen.
    */
   private final LoginScreen screen;

   SubmitRegisterAction(LoginScreen screen) {
      super();
      this.screen = screen;
   }

   public final void execute() {
      this.screen.submitRegister();
   }
}
