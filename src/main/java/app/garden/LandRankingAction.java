/*
 * Switches the ranking menu to tab 1, the land ranking, and does nothing if that tab is already
 * active. Session data, if present, is shown at once. Otherwise the list closes, a wait message
 * appears and the ranking is requested from the server.
 */
package app.garden;

import app.garden.main.GameCanvas;

public final class LandRankingAction implements Action {
    private final RankingMenu owner;

    LandRankingAction(RankingMenu owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (RankingMenu.getOwner(this.owner).tab != 1) {
            if (Session.getInstance().landRanking == null) {
                ListScreen.getInstance().close();
                GameCanvas.showWait("Xin chờ");
                // The tab is set before the request because the request reads it back from the
                // menu's owner.
                RankingMenu.getOwner(this.owner).tab = 1;
                PacketSender.getInstance().requestRanking(RankingMenu.getOwner(this.owner).tab);
                return;
            }
            RankingMenu.getOwner(this.owner).showRanking(Session.getInstance().landRanking);
        }
    }
}
