package game;

import app.garden.Action;
import app.garden.main.GameCanvas;

public final class SendMsgFailedAction implements Action {
  public SendMsgFailedAction(BaseScreen host) {
  }

  public final void execute() {
    GameCanvas.showMessage("Gửi tin nhắn thất bại");
  }
}
