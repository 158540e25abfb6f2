/*
 * Buys a quantity of a catalog item with gold, price slot 0. If the player's gold is below unit
 * price times quantity, it shows a message and does nothing else. Otherwise it sends the purchase,
 * closes the dialog and ends the shop's quantity mode.
 */
package app.garden;

import app.garden.main.SkyGardenMidlet;
import app.garden.main.GameCanvas;

public final class BuyWithGoldAction implements Action {

   private final CatalogItem item;
   private final int quantity;


   BuyWithGoldAction(GameState screen, CatalogItem item, int qty) {
      this.item = item;
      this.quantity = qty;
   }

   public final void execute() {
      // Example: unit price 50 and quantity 3 need at least 150 gold, so 149 is refused.
      if(SkyGardenMidlet.m_myPlayerInfo.prices[0] < this.item.prices[0] * this.quantity) {
         GameCanvas.showMessage("Kh\u00f4ng \u0111\u1ee7 ti\u1ec1n");
      } else {
         // The last argument, 0, selects the gold price slot.
         PacketSender.getInstance().sendQuad(this.item.kind, this.item.iconId, this.quantity, 0);
         GameCanvas.closeDialog();
         ShopScreen.getInstance().quantityMode = false;
      }

   }
}
