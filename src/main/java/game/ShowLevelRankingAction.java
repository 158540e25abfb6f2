/*
 * Switches the ranking view to tab 0 unless that tab is already selected.
 */
package game;

import app.garden.RankingMenu;
import app.garden.Session;
import app.garden.Action;
import app.garden.main.GameCanvas;

public final class ShowLevelRankingAction implements Action {
    private final RankingMenu owner;

    ShowLevelRankingAction(RankingMenu screen) {
        this.owner = screen;
    }

    public final void execute() {
        if (RankingMenu.getOwner(this.owner).tab != 0) {
            // With no cached level ranking, the list is released, a wait dialog is shown, tab is
            // set to 0 and that number is sent as a short. Otherwise the cached ranking is shown
            // at once, and tab is not assigned here.
            if (Session.getInstance().levelRanking == null) {
                ItemListScene.getInstance().release();
                GameCanvas.showWait("Xin chờ");
                RankingMenu.getOwner(this.owner).tab = 0;
                PacketSender.getInstance().sendShortValue(
                        RankingMenu.getOwner(this.owner).tab);
            } else {
                RankingMenu.getOwner(this.owner).showRanking(
                        Session.getInstance().levelRanking);
            }
        }
    }
}
