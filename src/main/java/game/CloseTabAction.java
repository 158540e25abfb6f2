package game;

import app.garden.Action;
import java.util.Vector;

import app.garden.main.GameCanvas;

public final class CloseTabAction implements Action {
  private final GameTabs owner;

  CloseTabAction(GameTabs host) {
    this.owner = host;
  }

  public final void execute() {
    Vector menuItems = new Vector();
    if(this.owner.tabIndex != 0) {
      menuItems.addElement(new MenuItem("Đóng tab", new RemoveSelectedAction(this)));
    }

    menuItems.addElement(new MenuItem("Đóng", new CloseListAction(this)));
    GameCanvas.popupMenu.show(menuItems, 0);
  }

    static GameTabs getOwner(CloseTabAction action) {
        return action.owner;
    }
}
