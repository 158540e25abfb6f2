package game;

import app.garden.Action;
import app.garden.Session;

public final class ReturnToMenuAction implements Action {
  public ReturnToMenuAction(BaseScreen host) {
  }

  public final void execute() {
    Session.clearAllStorage();
  }
}
