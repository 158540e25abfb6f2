package game;

import app.garden.Action;
import app.garden.main.GameCanvas;

public final class LoginSmsSentAction implements Action {
  /**
   * The host screen is not kept; execute only shows the success message.
   */
  public LoginSmsSentAction(BaseScreen host) {
  }

  public final void execute() {
    GameCanvas.showMessage("Gửi tin nhắn thành công");
  }
}
