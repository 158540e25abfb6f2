package app.garden;

import app.garden.main.GameCanvas;

public final class ShowShopAndCloseAction implements Action {

   /**
    * Used only to reach the GameState through DecorateMenuAction.getState.
    */
   private final DecorateMenuAction owner;


   ShowShopAndCloseAction(DecorateMenuAction owner) {
      this.owner = owner;
   }

   /**
    * Opens the shop screen first, then closes the dialog.
    */
   public final void execute() {
      DecorateMenuAction.getState(this.owner).showShop();
      GameCanvas.closeDialog();
   }
}
