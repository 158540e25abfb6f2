package app.garden;

import app.garden.main.GameCanvas;

/**
 * "Cứu trợ" on a daily quest that can only be helped with: asks the server for the rescue (-57).
 */
public final class RescueAction implements Action {

   /**
    * Neither argument is kept. The -57 request carries no payload.
    */
   public RescueAction(GameState screen, int quest) {
   }

   public final void execute() {
      // The wait message is up before the request goes out, ahead of any reply.
      GameCanvas.showWait("Xin ch\u1edd");
      PacketSender.getInstance().requestRescue();
   }
}
