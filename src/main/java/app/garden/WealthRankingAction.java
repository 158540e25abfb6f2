/*
 * Switches the ranking menu to tab 2, the wealth ranking, and does nothing if that tab is already
 * active. Session data, if present, is shown directly. Otherwise the list closes, a wait message
 * appears and the ranking is requested.
 */
package app.garden;

import app.garden.main.GameCanvas;

public final class WealthRankingAction implements Action {
    private final RankingMenu owner;

    WealthRankingAction(RankingMenu owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (RankingMenu.getOwner(this.owner).tab != 2) {
            if (Session.getInstance().wealthRanking == null) {
                ListScreen.getInstance().close();
                GameCanvas.showWait("Xin chờ");
                // Setting the tab before the request matters because the request reads the tab
                // back from the menu owner.
                RankingMenu.getOwner(this.owner).tab = 2;
                PacketSender.getInstance().requestRanking(RankingMenu.getOwner(this.owner).tab);
                return;
            }
            RankingMenu.getOwner(this.owner).showRanking(Session.getInstance().wealthRanking);
        }
    }
}
