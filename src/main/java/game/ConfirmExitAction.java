package game;

import app.garden.Action;
import app.garden.ExitAppAction;
import app.garden.main.GameCanvas;

public final class ConfirmExitAction implements Action {
  private final BaseScreen owner;

  public ConfirmExitAction(BaseScreen host) {
    this.owner = host;
  }

  /**
   * Shows a confirmation prompt whose accept action is an ExitAppAction bound to this action.
   */
  public final void execute() {
    GameCanvas.showConfirm("Bạn có muốn thoát không?", new ExitAppAction(this));
  }
}
