package game;

import app.garden.ProfileMenu;
import app.garden.Session;
import app.garden.Action;
import app.garden.main.GameCanvas;

public final class ShowLevelRankingAction implements Action {
    private final ProfileMenu owner;

    ShowLevelRankingAction(ProfileMenu screen) {
        this.owner = screen;
    }

    public final void execute() {
        if (ProfileMenu.getOwner(this.owner).tab != 0) {
            if (Session.getInstance().levelRanking == null) {
                ItemListScene.getInstance().release();
                GameCanvas.showWait("Xin chờ");
                ProfileMenu.getOwner(this.owner).tab = 0;
                PacketSender.getInstance().sendShortValue(
                        ProfileMenu.getOwner(this.owner).tab);
            } else {
                ProfileMenu.getOwner(this.owner).showRanking(
                        Session.getInstance().levelRanking);
            }
        }
    }
}
