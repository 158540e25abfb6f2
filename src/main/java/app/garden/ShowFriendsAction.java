package app.garden;

import app.garden.main.GameCanvas;

public final class ShowFriendsAction implements Action {

   private final MainMenuAction menu;


   ShowFriendsAction(MainMenuAction menu) {
      this.menu = menu;
   }

   /**
    * With no friend list yet, asks the server for it and waits; otherwise lists the
    * friends.
    */
   public final void execute() {
      // Null means the list was never loaded; an empty list is shown as is, without a request.
      if(Session.getInstance().friends == null) {
         GameCanvas.showWait("Xin chờ");
         PacketSender.getInstance().requestFriends();
      } else {
         MainMenuAction.getOwner(this.menu).showFriends(Session.getInstance().friends);
      }

   }
}
