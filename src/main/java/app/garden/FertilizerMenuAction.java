package app.garden;

import game.FertilizerItem;

import java.util.Vector;

import app.garden.main.GameCanvas;

public class FertilizerMenuAction implements Action {

   private final GameState parent;


   protected FertilizerMenuAction(GameState screen) {
      this.parent = screen;
   }

   /**
    * Builds one button per owned fertilizer, labelled as the name followed by the count in
    * brackets.
    */
   public void execute() {
      Vector vector = new Vector();
      int count = Session.getInstance().fertilizerStock.size();

      for(int index = 0; index < count; ++index) {
         FertilizerItem itemDef;
         String label = (itemDef = (FertilizerItem)Session.getInstance().fertilizerStock.elementAt(index)).name + "(" + itemDef.quantity + ")";
         FertilizeAction purchaseAction = new FertilizeAction(this, itemDef);

         vector.addElement(new ItemButton(this, label, purchaseAction, itemDef));
      }

      // With no definitions, a message appears whose action leads to the shop.
      if(vector.size() > 0) {
         GameCanvas.popupMenu.show(vector, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, 32);
      } else {
         GameCanvas.showMessage("Vui l\u00f2ng mua t\u1ea1i c\u1eeda h\u00e0ng", new CloseToMenuAction(this));
      }
   }

   static GameState getParent(FertilizerMenuAction action) {
      return action.parent;
   }
}
