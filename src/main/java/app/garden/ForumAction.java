package app.garden;

import app.garden.main.GameCanvas;

/**
 * Login menu "Diễn đàn": asks, then opens the portal page (OpenWebsiteAction2).
 */
public final class ForumAction implements Action {

   public ForumAction(game.BaseScreen screen) {
   }

   public final void execute() {
      GameCanvas.showConfirm("Bạn có muốn chuyển đến diễn đàn không?", new OpenWebsiteAction2(this));
   }
}
