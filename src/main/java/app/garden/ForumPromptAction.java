/*
 * Asks whether to go to the forum; the PlatformLinkAction receives this object and can reach the
 * main menu through the static getOwner.
 */
package app.garden;

import game.PlatformLinkAction;

import app.garden.main.GameCanvas;

public final class ForumPromptAction implements Action {

   private final MainMenuAction menu;


   ForumPromptAction(MainMenuAction menu) {
      this.menu = menu;
   }

   public final void execute() {
      GameCanvas.showConfirm("Bạn có muốn chuyển đến diễn đàn không?", new PlatformLinkAction(this));
   }

   static MainMenuAction getOwner(ForumPromptAction action) {
      return action.menu;
   }
}
