/*
 * Switches the ranking view to tab 1 unless that tab is already selected.
 */
package game;

import app.garden.RankingMenu;
import app.garden.Session;
import app.garden.Action;
import app.garden.main.GameCanvas;

public final class ShowLandRankingAction implements Action {
    private final RankingMenu owner;

    ShowLandRankingAction(RankingMenu screen) {
        this.owner = screen;
    }

    public final void execute() {
        if (RankingMenu.getOwner(this.owner).tab != 1) {
            // With no cached land ranking, the list is released, a wait dialog is shown, tab is
            // set to 1 and that number is sent as a short. Otherwise the cached ranking is shown
            // at once, and tab is not assigned here.
            if (Session.getInstance().landRanking == null) {
                ItemListScene.getInstance().release();
                GameCanvas.showWait("Xin chờ");
                RankingMenu.getOwner(this.owner).tab = 1;
                PacketSender.getInstance().sendShortValue(
                        RankingMenu.getOwner(this.owner).tab);
            } else {
                RankingMenu.getOwner(this.owner)
                        .showRanking(Session.getInstance().landRanking);
            }
        }
    }
}
