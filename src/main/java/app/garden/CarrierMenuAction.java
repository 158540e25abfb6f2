/*
 * Opens a popup of five carrier buttons for a topup screen. Each button's action writes its
 * carrier name into that screen's third card field, which it reaches through getParent.
 */
package app.garden;

import java.util.Vector;

import app.garden.main.GameCanvas;

public final class CarrierMenuAction implements Action {

   private final TopupScreen parent;


   CarrierMenuAction(TopupScreen screen) {
      this.parent = screen;
   }

   public final void execute() {
      Vector items = new Vector();
      Button fpt = new Button("FPT", new FptAction(this));
      Button vtc = new Button("VTC", new VtcAction(this));
      Button vt = new Button("Viettel", new ViettelAction(this));
      Button vina = new Button("Vinaphone", new VinaphoneAction(this));
      Button mobi = new Button("Mobiphone", new MobiphoneAction(this));

      // Buttons are added in the reverse of their creation order, so the popup lists them from the
      // last one created to the first.
      items.addElement(mobi);
      items.addElement(vina);
      items.addElement(vt);
      items.addElement(vtc);
      items.addElement(fpt);
      GameCanvas.popupMenu.show(items, 1);
   }

   /**
    * Static accessor that lets the carrier actions, which hold this menu action, reach the topup
    * screen.
    */
   static TopupScreen getParent(CarrierMenuAction action) {
      return action.parent;
   }
}
