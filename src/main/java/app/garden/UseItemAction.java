package app.garden;

public final class UseItemAction implements Action {

   private final GameState parent;


   UseItemAction(GameState screen) {
      this.parent = screen;
   }

   /**
    * Sends selection[1] with -1 as the second value.
    */
   public final void execute() {
      PacketSender.getInstance().sendPlaceDecoration(this.parent.selection[1], -1);
   }
}
