package game;

import app.garden.ProfileMenu;
import app.garden.Session;
import app.garden.Action;
import app.garden.main.GameCanvas;

public final class ShowWealthRankingAction implements Action {
    private final ProfileMenu owner;

    ShowWealthRankingAction(ProfileMenu screen) {
        this.owner = screen;
    }

    public final void execute() {
        if (ProfileMenu.getOwner(this.owner).tab != 2) {
            if (Session.getInstance().wealthRanking == null) {
                ItemListScene.getInstance().release();
                GameCanvas.showWait("Xin chờ");
                ProfileMenu.getOwner(this.owner).tab = 2;
                PacketSender.getInstance().sendShortValue(
                        ProfileMenu.getOwner(this.owner).tab);
            } else {
                ProfileMenu.getOwner(this.owner)
                        .showRanking(Session.getInstance().wealthRanking);
            }
        }
    }
}
