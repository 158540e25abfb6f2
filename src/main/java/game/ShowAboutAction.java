package game;

import app.garden.Action;
import app.garden.main.GameCanvas;

public final class ShowAboutAction implements Action {
  /**
   * The host screen is not kept. The message is fixed text.
   */
  public ShowAboutAction(BaseScreen host) {
  }

  public final void execute() {
    GameCanvas.showMessage("       Khu vườn địa đàng                   Version 1.1.9         Bản quyền thuộc Example Studio     SCKH : 0123456789");
  }
}
