package app.garden;

import app.garden.main.GameCanvas;

public final class ShowQuestAction implements Action {

   /**
    * The menu argument is ignored; execute needs nothing from it.
    */
   ShowQuestAction(MainMenuAction menu) {
   }

   /**
    * Shows a wait message, then asks the server for the quest.
    */
   public final void execute() {
      GameCanvas.showWait("Xin chờ");
      PacketSender.getInstance().requestQuest();
   }
}
