package app.garden;

import app.garden.main.GameCanvas;

/**
 * Shows one fixed failure message; the screen passed to its constructor is not kept.
 */
public final class SendFailedAction implements Action {

   SendFailedAction(ChangePasswordScreen screen) {
   }

   public final void execute() {
      GameCanvas.showMessage("G\u1eedi tin nh\u1eafn th\u1ea5t b\u1ea1i");
   }
}
