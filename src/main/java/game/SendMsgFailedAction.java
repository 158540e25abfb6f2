package game;

import game.main.GameState;

public final class SendMsgFailedAction implements Action {
  SendMsgFailedAction(LoginScreen host) {
  }

  public final void perform() {
    GameState.showMessage("Gửi tin nhắn thất bại");
  }
}
