package app.garden;

import app.garden.main.GameCanvas;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

/**
 * "Chậu" on an empty plot: a menu of the pots in the warehouse, "name(count)"; choosing one asks
 * the server to put it on the selected plot (the reply lands in GameState.placePot).
 */
public final class PotAction implements Action {

   private final GameState parent;
   private final Slot pot;

   public PotAction(GameState screen) {
      this(screen, null);
   }

   PotAction(GameState screen, Slot pot) {
      this.parent = screen;
      this.pot = pot;
   }

   public final void execute() {
      if (this.pot != null) {
         // selection[0] is read when the pot is chosen, so it targets the plot selected at that
         // moment.
         PacketSender.getInstance().sendPlacePot(this.parent.selection[0], this.pot.itemId);
         return;
      }
      // The menu is rebuilt from potStock on every open, so counts reflect the current stock.
      Vector items = new Vector();
      Vector pots = Session.getInstance().potStock;
      for (int i = 0, count = pots.size(); i < count; i++) {
         Slot entry = (Slot) pots.elementAt(i);
         // Each entry carries its own PotAction holding that slot, which sends it when chosen.
         items.addElement(new Button(entry.name + "(" + entry.quantity + ")", new PotAction(this.parent, entry)));
      }
      // With no pots, a message is shown instead of an empty menu.
      if (items.size() > 0) {
         // The menu is anchored by its bottom edge, 65 pixels above the bottom of the screen.
         GameCanvas.popupMenu.show(items, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, Graphics.BOTTOM);
      } else {
         GameCanvas.showMessage("Vui l\u00f2ng mua t\u1ea1i c\u1eeda h\u00e0ng");
      }
   }
}
