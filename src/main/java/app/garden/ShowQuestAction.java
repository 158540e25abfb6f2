package app.garden;

import app.garden.main.GameCanvas;

public final class ShowQuestAction implements Action {

   ShowQuestAction(MainMenuAction menu) {
   }

   /**
    * Shows a wait message, then asks the server to claim.
    */
   public final void execute() {
      GameCanvas.showWait("Xin chờ");
      PacketSender.getInstance().requestClaim();
   }
}
