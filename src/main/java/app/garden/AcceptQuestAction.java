package app.garden;

import app.garden.main.GameCanvas;

/**
 * "Nhận nhiệm vụ" on the daily quest: takes the quest (-41, right after the daily quest -40);
 * the reply lands in GameState.onDailyQuestTaken.
 */
public final class AcceptQuestAction implements Action {

   public AcceptQuestAction(GameState screen, int state, int participants) {
   }

   /**
    * Shows the wait notice before sending; no constructor argument is kept.
    */
   public final void execute() {
      GameCanvas.showWait("Xin ch\u1edd");
      PacketSender.getInstance().requestTakeDailyQuest();
   }
}
