/*
 * Builds a popup menu from the session's fertilizer stock. Each entry is an ItemButton that runs a
 * FertilizeAction for that fertilizer. With no stock, it instead shows a message whose action is a
 * CloseToMenuAction.
 */
package app.garden;

import game.FertilizerItem;

import java.util.Vector;

import app.garden.main.GameCanvas;
import javax.microedition.lcdui.Graphics;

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
      Vector items = new Vector();
      int count = Session.getInstance().fertilizerStock.size();

      for(int index = 0; index < count; ++index) {
         FertilizerItem fertilizer;
         String label = (fertilizer = (FertilizerItem)Session.getInstance().fertilizerStock.elementAt(index)).name + "(" + fertilizer.quantity + ")";
         items.addElement(new ItemButton(this, label, new FertilizeAction(this, fertilizer), fertilizer));
      }

      // An empty stock gives an empty vector, so only the message path runs and no empty popup is
      // shown.
      if(items.size() > 0) {
         // The menu is anchored at the horizontal centre, 65 pixels above the screen bottom, by
         // its BOTTOM edge so it extends upward.
         GameCanvas.popupMenu.show(items, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, Graphics.BOTTOM);
      } else {
         GameCanvas.showMessage("Vui l\u00f2ng mua t\u1ea1i c\u1eeda h\u00e0ng", new CloseToMenuAction(this));
      }
   }

   /**
    * Static accessor for the game screen, for the actions built with this menu action.
    */
   static GameState getParent(FertilizerMenuAction action) {
      return action.parent;
   }
}
