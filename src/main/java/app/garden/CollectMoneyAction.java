package app.garden;

/**
 * "Lượm tiền": collects the coins of the selected plot of the farm being shown (own or a
 * friend's); the reply lands in GameState.harvestPlant.
 */
public final class CollectMoneyAction implements Action {

   private final GameState parent;

   public CollectMoneyAction(GameState screen) {
      this.parent = screen;
   }

   public final void execute() {
      // selection[0] is read when the action runs, so it follows the current plot selection.
      PacketSender.getInstance().sendCollectCoins(this.parent.ownerId, this.parent.selection[0]);
   }
}
