package game;

import game.main.GameState;

public final class SendMsgFailedRetryAction implements Action {
  SendMsgFailedRetryAction(LoginScreen host) {
  }

  public final void perform() {
    GameState.showMessage("Gửi tin nhắn thất bại");
  }
}
