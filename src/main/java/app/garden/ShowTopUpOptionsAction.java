/*
 * Shows the top-up list cached in the session through the owning game state. When nothing is
 * cached yet, it requests the options from the server and shows a wait message instead.
 */
package app.garden;

import app.garden.main.GameCanvas;

public final class ShowTopUpOptionsAction implements Action {
    private final MainMenuAction owner;

    ShowTopUpOptionsAction(MainMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (Session.getInstance().topUpItems == null) {
            PacketSender.getInstance().requestTopUpOptions();
            GameCanvas.showWait("Xin chờ");
            return;
        }
        MainMenuAction.getOwner(this.owner).showTopUp(Session.getInstance().topUpItems);
    }
}
