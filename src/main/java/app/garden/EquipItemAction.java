package app.garden;

import app.garden.main.GameCanvas;

public final class EquipItemAction implements Action {

   private final MainMenuAction menu;


   EquipItemAction(MainMenuAction menu) {
      this.menu = menu;
   }

   /**
    * With no equip item, sends 0 to the server and waits; otherwise opens the first tab's equip
    * list.
    */
   public final void execute() {
      if(Session.getInstance().levelRanking == null) {
         GameCanvas.showWait("Xin chờ");
         PacketSender.getInstance().sendShortValue(0);
      } else {
         MainMenuAction.getOwner(this.menu).tab = 0;
         MainMenuAction.getOwner(this.menu).showRanking(Session.getInstance().levelRanking);
      }

   }
}
