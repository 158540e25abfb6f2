package app.garden;

import app.garden.main.GameCanvas;

public final class CloseAction2 implements Action {

   private final ShowItemsAction owner;


   CloseAction2(ShowItemsAction owner) {
      this.owner = owner;
   }

   /**
    * Opens the inventory menu first, then closes the dialog.
    */
   public final void execute() {
      ShowItemsAction.getState(this.owner).showShop();
      GameCanvas.closeDialog();
   }
}
