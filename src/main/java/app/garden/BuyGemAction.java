package app.garden;

/**
 * "Có" on the price of a new cloud floor: confirms the purchase (phase 1 of -13, phase 0 asked
 * the price); the reply lands in GameState.buyGem(1, price).
 */
public final class BuyGemAction implements Action {

   public BuyGemAction(GameState screen) {
   }

   public final void execute() {
      // Byte 1 selects the confirm phase; the screen argument is not kept.
      PacketSender.getInstance().sendByteValueB(1);
   }
}
