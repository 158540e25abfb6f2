/*
 * Switches the ranking menu to tab 0, the level ranking, and does nothing if that tab is already
 * active. Session data, if present, is shown directly. Otherwise the list closes, a wait message
 * appears and the server is asked for that ranking.
 */
package app.garden;

import app.garden.main.GameCanvas;

public final class LevelRankingAction implements Action {
    private final RankingMenu owner;

    LevelRankingAction(RankingMenu owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (RankingMenu.getOwner(this.owner).tab != 0) {
            if (Session.getInstance().levelRanking == null) {
                ListScreen.getInstance().close();
                GameCanvas.showWait("Xin chờ");
                // The tab is stored first because the request reads the tab number back from the
                // menu's owner.
                RankingMenu.getOwner(this.owner).tab = 0;
                PacketSender.getInstance().requestRanking(RankingMenu.getOwner(this.owner).tab);
                return;
            }
            RankingMenu.getOwner(this.owner).showRanking(Session.getInstance().levelRanking);
        }
    }
}
