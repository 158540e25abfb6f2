/*
 * Shows the top-up options, first requesting them from the server when GameState has none cached.
 */
package game;

import app.garden.Action;
import app.garden.main.GameCanvas;

public final class ShowTopUpAction implements Action {
    private final MainMenuAction owner;

    ShowTopUpAction(MainMenuAction action) {
        this.owner = action;
    }

    public final void execute() {
        // Without cached options, this only sends the request and shows a wait dialog; nothing is
        // displayed here.
        if (GameState.getInstance().topUps == null) {
            PacketSender.getInstance().sendTopUpOptionsRequest();
            GameCanvas.showWait("Xin chờ");
        } else {
            MainMenuAction.getOwner(this.owner).showTopUp(GameState.getInstance().topUps);
        }
    }
}
