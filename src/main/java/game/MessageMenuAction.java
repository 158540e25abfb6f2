package game;

import app.garden.Action;
import app.garden.MessageScreen;
import java.util.Vector;

import app.garden.main.GameCanvas;

public final class MessageMenuAction implements Action {
  private final MessageScreen owner;

  public MessageMenuAction(MessageScreen host) {
    this.owner = host;
  }

  public final void execute() {
    Vector menuItems = new Vector();
    // Only tabs other than the first (index 0) get a close-tab entry; the close entry is always
    // offered.
    if(this.owner.selectedTab != 0) {
      menuItems.addElement(new MenuItem("Đóng tab", new CloseMessageTabAction(this)));
    }

    menuItems.addElement(new MenuItem("Đóng", new CloseMessagesAction(this)));
    GameCanvas.popupMenu.show(menuItems, 0);
  }

    public static MessageScreen getOwner(MessageMenuAction action) {
        return action.owner;
    }
}
