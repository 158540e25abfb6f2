package app.garden;

import game.FriendSearchScreen;

public final class ReloadAction implements Action {

   ReloadAction(FriendMenu menu) {
   }

   /**
    * Resets the inventory, creates the shop on first use, then opens it.
    */
   public final void execute() {
      InventoryPanel.getInstance().reset();
      if(FriendSearchScreen.current == null) {
         FriendSearchScreen.current = new FriendSearchScreen();
      }

      FriendSearchScreen.current.onEnter();
   }
}
