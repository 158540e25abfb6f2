package app.garden;

public final class SelectAction implements Action {

   private final ShowItemsAction owner;
   private final AnimatedSprite button;


   SelectAction(ShowItemsAction owner, AnimatedSprite button) {
      this.owner = owner;
      this.button = button;
   }

   /**
    * Sends the second selection value with this button's value.
    */
   public final void execute() {
      PacketSender.getInstance().sendPlaceDecoration(ShowItemsAction.getState(this.owner).selection[1], this.button.itemId);
   }
}
