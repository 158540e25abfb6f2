package game;

import app.garden.Action;
import app.garden.Session;

public final class ClearDataAction implements Action {
  /**
   * The host is not kept. execute wipes all storage with no confirmation here.
   */
  public ClearDataAction(BaseScreen host) {
  }

  public final void execute() {
    Session.clearAllStorage();
  }
}
