package game;

import game.main.GameState;

public final class ConfirmUpdateAction implements Action {
  private final LoginScreen owner;

  ConfirmUpdateAction(LoginScreen host) {
    this.owner = host;
  }

  public final void perform() {
    GameState.showConfirm( "Bạn có muốn chuyển đến trang cập nhật phiên bản mới không ?", new UpdateDialog(this));
  }
}
