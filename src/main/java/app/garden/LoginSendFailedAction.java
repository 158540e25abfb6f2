/*
 * Shows a message that sending the text message failed; the constructor argument is not kept.
 */
package app.garden;

import app.garden.main.GameCanvas;

public final class LoginSendFailedAction implements Action {

   LoginSendFailedAction(LoginScreen callback) {
   }

   public final void execute() {
      GameCanvas.showMessage("Gửi tin nhắn thất bại");
   }
}
