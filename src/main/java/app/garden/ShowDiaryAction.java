package app.garden;

import app.garden.main.GameCanvas;

public final class ShowDiaryAction implements Action {

   /**
    * The menu argument is not kept; execute uses only static calls.
    */
   ShowDiaryAction(MainMenuAction menu) {
   }

   /**
    * Shows a wait message, then asks the server for the diary.
    */
   public final void execute() {
      GameCanvas.showWait("Xin chờ");
      PacketSender.getInstance().requestDiary();
   }
}
