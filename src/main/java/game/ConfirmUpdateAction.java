package game;

import app.garden.Action;
import app.garden.OpenPortalAction;
import app.garden.main.GameCanvas;

public final class ConfirmUpdateAction implements Action {
  private final BaseScreen owner;

  public ConfirmUpdateAction(BaseScreen host) {
    this.owner = host;
  }

  /**
   * Shows a confirmation prompt whose accept action is an OpenPortalAction bound to this action.
   */
  public final void execute() {
    GameCanvas.showConfirm( "Bạn có muốn chuyển đến trang cập nhật phiên bản mới không ?", new OpenPortalAction(this));
  }
}
