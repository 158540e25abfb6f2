/*
 * Sends the top-up request with the player's name, the stored amount and item, and the text of the
 * top-up screen's first card, then leaves that screen and shows a wait message.
 */
package app.garden;

import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

public final class ConfirmPurchaseAction implements Action {

   private final TopUpAction owner;
   private final int amount;
   private final String item;


   ConfirmPurchaseAction(TopUpAction owner, int amount, String item) {
      this.owner = owner;
      this.amount = amount;
      this.item = item;
   }

   public final void execute() {
      // The card text is read here, before onExit below leaves the screen.
      PacketSender.getInstance().sendNameIdPair(SkyGardenMidlet.m_myPlayerInfo.name, this.amount, this.item, TopupScreen.getCards(TopUpAction.getOwner(this.owner))[0].getText());
      TopUpAction.getOwner(this.owner).onExit();
      GameCanvas.showWait("Xin chờ");
   }
}
