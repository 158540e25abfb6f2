package app.garden;

import app.garden.main.GameCanvas;

/**
 * Login menu "Diễn đàn": asks, then opens the portal page (OpenPortalAction).
 */
public final class ForumAction implements Action {

   /**
    * The screen is not kept.
    */
   public ForumAction(game.BaseScreen screen) {
   }

   public final void execute() {
      // Nothing opens unless the player confirms.
      GameCanvas.showConfirm("Bạn có muốn chuyển đến diễn đàn không?", new OpenPortalAction(this));
   }
}
