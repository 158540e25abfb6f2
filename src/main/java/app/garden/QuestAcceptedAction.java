package app.garden;

import app.garden.main.GameCanvas;

/**
 * OK on "quest taken": asks for the daily quest again, so its screen shows the quest running.
 */
public final class QuestAcceptedAction implements Action {

   public QuestAcceptedAction(GameState screen, int quest, int timed) {
   }

   public final void execute() {
      // The wait message stays up until the daily quest reply arrives.
      GameCanvas.showWait("Xin ch\u1edd");
      PacketSender.getInstance().requestDailyQuest();
   }
}
