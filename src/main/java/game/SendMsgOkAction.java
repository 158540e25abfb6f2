package game;

import game.main.GameState;

public final class SendMsgOkAction implements Action {
  SendMsgOkAction(LoginScreen host) {
  }

  public final void perform() {
    GameState.showMessage("Gửi tin nhắn thành công");
  }
}
