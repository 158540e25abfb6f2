package game;

import app.garden.Action;

public final class ReturnToMenuAction implements Action {
  public ReturnToMenuAction(BaseScreen host) {
  }

  public final void execute() {
    GameManager.resetToMenu();
  }
}
