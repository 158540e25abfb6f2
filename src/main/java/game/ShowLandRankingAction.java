package game;

import app.garden.ProfileMenu;
import app.garden.Session;
import app.garden.Action;
import app.garden.main.GameCanvas;

public final class ShowLandRankingAction implements Action {
    private final ProfileMenu owner;

    ShowLandRankingAction(ProfileMenu screen) {
        this.owner = screen;
    }

    public final void execute() {
        if (ProfileMenu.getOwner(this.owner).tab != 1) {
            if (Session.getInstance().landRanking == null) {
                ItemListScene.getInstance().release();
                GameCanvas.showWait("Xin chờ");
                ProfileMenu.getOwner(this.owner).tab = 1;
                PacketSender.getInstance().sendShortValue(
                        ProfileMenu.getOwner(this.owner).tab);
            } else {
                ProfileMenu.getOwner(this.owner)
                        .showRanking(Session.getInstance().landRanking);
            }
        }
    }
}
