package game;

import app.garden.Action;
import app.garden.main.GameCanvas;

public final class LoginSmsFailedAction implements Action {
  /**
   * The host is not kept; this only shows the failure notice.
   */
  public LoginSmsFailedAction(BaseScreen host) {
  }

  public final void execute() {
    GameCanvas.showMessage("Gửi tin nhắn thất bại");
  }
}
