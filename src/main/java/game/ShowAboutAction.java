package game;

import game.main.GameState;

public final class ShowAboutAction implements Action {
  ShowAboutAction(LoginScreen host) {
  }

  public final void perform() {
    GameState.showMessage("       Khu vườn địa đàng                   Version 1.1.9         Bản quyền thuộc Example Studio     SCKH : 0123456789");
  }
}
