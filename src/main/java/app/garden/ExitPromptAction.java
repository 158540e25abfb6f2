/*
 * Shows an exit confirmation whose action gets this object; the static getOwner hands back the
 * main menu it came from.
 */
package app.garden;

import app.garden.main.GameCanvas;

public class ExitPromptAction implements Action {

   private final MainMenuAction owner;


   protected ExitPromptAction(MainMenuAction owner) {
      this.owner = owner;
   }

   public void execute() {
      GameCanvas.showConfirm("Bạn có muốn thoát không?", new ConfirmExitAction(this));
   }

   static MainMenuAction getOwner(ExitPromptAction action) {
      return action.owner;
   }
}
