package app.garden;

public final class UseItemAction implements Action {

   private final FarmScreen parent;


   UseItemAction(FarmScreen screen) {
      this.parent = screen;
   }

   /**
    * Sends selection[1] with -1 as the second value.
    */
   public final void run() {
      PacketSender.getInstance().sendTwoShortsB(this.parent.selection[1], -1);
   }
}
