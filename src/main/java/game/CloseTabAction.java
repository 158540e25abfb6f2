package game;

import java.util.Vector;

import game.main.GameState;

public final class CloseTabAction implements Action {
  private final GameTabs owner;

  CloseTabAction(GameTabs host) {
    this.owner = host;
  }

  public final void perform() {
    Vector menuItems = new Vector();
    if(this.owner.tabIndex != 0) {
      menuItems.addElement(new MenuItem("Đóng tab", new RemoveSelectedAction(this)));
    }

    menuItems.addElement(new MenuItem("Đóng", new CloseListAction(this)));
    GameState.menu.show(menuItems, 0);
  }

    static GameTabs getOwner(CloseTabAction action) {
        return action.owner;
    }
}
