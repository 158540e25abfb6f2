/*
 * Shows a message that the text message was sent; the constructor argument is not kept.
 */
package app.garden;

import app.garden.main.GameCanvas;

public final class LoginSendSuccessAction implements Action {

   LoginSendSuccessAction(LoginScreen callback) {
   }

   public final void execute() {
      GameCanvas.showMessage("Gửi tin nhắn thành công");
   }
}
