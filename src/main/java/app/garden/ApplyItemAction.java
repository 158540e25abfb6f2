package app.garden;

import app.garden.main.GameCanvas;

public final class ApplyItemAction implements Action {

   private final MainMenuAction menu;


   ApplyItemAction(MainMenuAction menu) {
      this.menu = menu;
   }

   /**
    * With no selected item, asks the server to reset and waits for it; otherwise lists the
    * selected item.
    */
   public final void execute() {
      if(Session.getInstance().friends == null) {
         GameCanvas.showWait("Xin chờ");
         PacketSender.getInstance().requestReset();
      } else {
         MainMenuAction.getOwner(this.menu).showFriends(Session.getInstance().friends);
      }

   }
}
