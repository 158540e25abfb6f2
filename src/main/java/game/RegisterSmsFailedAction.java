package game;

import app.garden.Action;
import app.garden.main.GameCanvas;

public final class RegisterSmsFailedAction implements Action {
  /**
   * The host screen is not kept; execute only shows the failure message.
   */
  public RegisterSmsFailedAction(BaseScreen host) {
  }

  public final void execute() {
    GameCanvas.showMessage("Gửi tin nhắn thất bại");
  }
}
