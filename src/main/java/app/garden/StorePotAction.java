package app.garden;

/**
 * "Cất vào kho" on a pot without a plant: asks the server to take the pot of the selected plot
 * back into the warehouse (-1 = no pot); the reply lands in GameState.placePot(slot, -1).
 */
public final class StorePotAction implements Action {

   private final GameState parent;

   public StorePotAction(GameState screen) {
      this.parent = screen;
   }

   public final void execute() {
      // selection[0] is read when the action runs, so it targets the plot selected then.
      PacketSender.getInstance().sendPlacePot(this.parent.selection[0], -1);
   }
}
