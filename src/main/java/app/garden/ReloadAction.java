package app.garden;

public final class ReloadAction implements Action {

   ReloadAction(FriendMenu menu) {
   }

   /**
    * Resets the inventory, creates the shop on first use, then opens it.
    */
   public final void execute() {
      InventoryPanel.getInstance().reset();
      if(Shop.instance == null) {
         Shop.instance = new Shop();
      }

      Shop.instance.open();
   }
}
