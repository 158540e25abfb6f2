package game;

import app.garden.Action;
import app.garden.main.GameCanvas;

public final class SendMsgFailedRetryAction implements Action {
  public SendMsgFailedRetryAction(BaseScreen host) {
  }

  public final void execute() {
    GameCanvas.showMessage("Gửi tin nhắn thất bại");
  }
}
