package app.garden;

import java.util.Vector;

import app.garden.main.GameCanvas;

public final class ItemListAction implements Action {

   private final GameState parent;


   ItemListAction(GameState screen) {
      this.parent = screen;
   }

   /**
    * Builds one purchase button per item definition, labelled as the name followed by the count in
    * brackets.
    */
   public final void execute() {
      Vector vector = new Vector();
      int count = Session.getInstance().itemDefs.size();

      for(int index = 0; index < count; ++index) {
         ItemDef itemDef;
         String label = (itemDef = (ItemDef)Session.getInstance().itemDefs.elementAt(index)).name + "(" + itemDef.count + ")";
         PurchaseAction purchaseAction = new PurchaseAction(this, itemDef);

         vector.addElement(new ItemButton(this, label, purchaseAction, itemDef));
      }

      // With no definitions, a message appears whose action leads to the shop.
      if(vector.size() > 0) {
         GameCanvas.popupMenu.show(vector, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
      } else {
         GameCanvas.showMessage("Vui l\u00f2ng mua t\u1ea1i c\u1eeda h\u00e0ng", new ShopRedirectAction(this));
      }
   }

   static GameState getParent(ItemListAction action) {
      return action.parent;
   }
}
