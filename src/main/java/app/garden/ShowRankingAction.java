package app.garden;

import app.garden.main.GameCanvas;

public final class ShowRankingAction implements Action {

   private final MainMenuAction menu;


   ShowRankingAction(MainMenuAction menu) {
      this.menu = menu;
   }

   /**
    * With no level ranking yet, asks the server for tab 0 and waits; otherwise shows the level
    * ranking (tab 0).
    */
   public final void execute() {
      // Null means the ranking was never loaded; an empty ranking is shown without a new request.
      if(Session.getInstance().levelRanking == null) {
         GameCanvas.showWait("Xin chờ");
         PacketSender.getInstance().requestRanking(0);
      } else {
         MainMenuAction.getOwner(this.menu).tab = 0;
         MainMenuAction.getOwner(this.menu).showRanking(Session.getInstance().levelRanking);
      }

   }
}
