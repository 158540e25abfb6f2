/*
 * Cancels the dialog: it closes it and clears the shop screen's quantity mode, as the buy actions
 * do.
 */
package app.garden;

import app.garden.main.GameCanvas;

public final class CloseDialogAction implements Action {

   CloseDialogAction(GameState screen) {
   }

   public final void execute() {
      GameCanvas.closeDialog();
      ShopScreen.getInstance().quantityMode = false;
   }
}
