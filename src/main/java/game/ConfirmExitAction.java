package game;

import game.main.GameState;

public final class ConfirmExitAction implements Action {
  private final LoginScreen owner;

  ConfirmExitAction(LoginScreen host) {
    this.owner = host;
  }

  public final void perform() {
    GameState.showConfirm("Bạn có muốn thoát không?", new ConfirmDialog(this));
  }
}
