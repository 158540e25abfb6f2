package app.garden;

public final class StoreDecorationAction implements Action {

   private final GameState parent;


   StoreDecorationAction(GameState screen) {
      this.parent = screen;
   }

   /**
    * Takes the decoration of the selected storage place (selection[1]) back to the warehouse.
    */
   public final void execute() {
      // -1 is the empty value, matching StorageSlot's id -1 for an empty slot.
      PacketSender.getInstance().sendPlaceDecoration(this.parent.selection[1], -1);
   }
}
