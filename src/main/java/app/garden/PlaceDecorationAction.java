package app.garden;

public final class PlaceDecorationAction implements Action {

   private final DecorateMenuAction owner;
   private final StorageSlot item;


   PlaceDecorationAction(DecorateMenuAction owner, StorageSlot item) {
      this.owner = owner;
      this.item = item;
   }

   /**
    * Places the chosen decoration in the selected storage place (selection[1]).
    */
   public final void execute() {
      // The slot is read when the action runs, so it uses the selection at that moment, not when
      // the menu was built.
      PacketSender.getInstance().sendPlaceDecoration(DecorateMenuAction.getState(this.owner).selection[1], this.item.itemId);
   }
}
