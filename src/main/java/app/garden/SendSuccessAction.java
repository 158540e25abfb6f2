package app.garden;

import app.garden.main.GameCanvas;

/**
 * Shows one fixed success message; the screen passed to its constructor is not kept.
 */
public final class SendSuccessAction implements Action {

   SendSuccessAction(ChangePasswordScreen screen) {
   }

   public final void execute() {
      GameCanvas.showMessage("G\u1eedi tin nh\u1eafn th\u00e0nh c\u00f4ng");
   }
}
