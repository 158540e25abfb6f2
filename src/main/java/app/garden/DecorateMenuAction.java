/*
 * Opens the decoration picker with one ToyButton per entry in the session's toyStock, each running
 * a PlaceDecorationAction for its item. The popup is placed at x halfWidth and y screenHeight - 65
 * with a bottom anchor. With no stock, a message is shown whose action is ShowShopAndCloseAction.
 */
package app.garden;

import app.garden.main.GameCanvas;
import java.util.Vector;
import javax.microedition.lcdui.Graphics;

public final class DecorateMenuAction implements Action {
   private final GameState state;

   DecorateMenuAction(GameState screen) {
      super();
      this.state = screen;
   }

   public final void execute() {
      Vector menuItems = new Vector();
      int count = Session.getInstance().toyStock.size();

      for(int i = 0; i < count; ++i) {
         StorageSlot item = (StorageSlot)Session.getInstance().toyStock.elementAt(i);
         // Labels read name(quantity), so an item named Bench with quantity 3 shows Bench(3).
         menuItems.addElement(new ToyButton(this, new StringBuffer().append(item.name).append("(").append(item.quantity).append(")").toString(), new PlaceDecorationAction(this, item), item));
      }

      if (menuItems.size() > 0) {
         GameCanvas.popupMenu.show(menuItems, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, Graphics.BOTTOM);
      } else {
         GameCanvas.showMessage("Vui lòng mua tại cửa hàng", new ShowShopAndCloseAction(this));
      }
   }

   static GameState getState(DecorateMenuAction action) {
      return action.state;
   }
}
