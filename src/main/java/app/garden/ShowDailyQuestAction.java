package app.garden;

import app.garden.main.GameCanvas;

public final class ShowDailyQuestAction implements Action {

   /**
    * The menu argument is ignored; nothing in execute depends on it.
    */
   ShowDailyQuestAction(MainMenuAction menu) {
   }

   /**
    * Shows a wait message, then asks the server for the daily quest.
    */
   public final void execute() {
      GameCanvas.showWait("Xin chờ");
      PacketSender.getInstance().requestDailyQuest();
   }
}
