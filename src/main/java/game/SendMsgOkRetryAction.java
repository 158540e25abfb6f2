package game;

import game.main.GameState;

public final class SendMsgOkRetryAction implements Action {
  SendMsgOkRetryAction(LoginScreen host) {
  }

  public final void perform() {
    GameState.showMessage("Gửi tin nhắn thành công");
  }
}
