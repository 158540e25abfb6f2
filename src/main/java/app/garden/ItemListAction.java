package app.garden;

import game.FertilizerItem;

import java.util.Vector;

import app.garden.main.GameCanvas;

public class ItemListAction implements Action {

   private final GameState parent;


   protected ItemListAction(GameState screen) {
      this.parent = screen;
   }

   /**
    * Builds one purchase button per item definition, labelled as the name followed by the count in
    * brackets.
    */
   public void execute() {
      Vector vector = new Vector();
      int count = Session.getInstance().fertilizerStock.size();

      for(int index = 0; index < count; ++index) {
         FertilizerItem itemDef;
         String label = (itemDef = (FertilizerItem)Session.getInstance().fertilizerStock.elementAt(index)).name + "(" + itemDef.quantity + ")";
         PurchaseAction purchaseAction = new PurchaseAction(this, itemDef);

         vector.addElement(new ItemButton(this, label, purchaseAction, itemDef));
      }

      // With no definitions, a message appears whose action leads to the shop.
      if(vector.size() > 0) {
         GameCanvas.popupMenu.show(vector, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
      } else {
         GameCanvas.showMessage("Vui l\u00f2ng mua t\u1ea1i c\u1eeda h\u00e0ng", new CloseToMenuAction(this));
      }
   }

   static GameState getParent(ItemListAction action) {
      return action.parent;
   }
}
