package app.garden;

import app.garden.main.GameCanvas;

public final class OpenShopAction implements Action {

   OpenShopAction(MainMenuAction menu) {
   }

   /**
    * Shows a wait message, then asks the server to collect.
    */
   public final void execute() {
      GameCanvas.showWait("Xin chờ");
      PacketSender.getInstance().requestCollect();
   }
}
