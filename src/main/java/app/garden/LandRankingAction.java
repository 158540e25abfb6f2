package app.garden;

import app.garden.main.GameCanvas;

public final class LandRankingAction implements Action {
    private final ProfileMenu owner;

    LandRankingAction(ProfileMenu owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (ProfileMenu.getOwner(this.owner).tab != 1) {
            if (Session.getInstance().landRanking == null) {
                InventoryPanel.getInstance().reset();
                GameCanvas.showWait("Xin chờ");
                ProfileMenu.getOwner(this.owner).tab = 1;
                PacketSender.getInstance().sendShortValue(ProfileMenu.getOwner(this.owner).tab);
                return;
            }
            ProfileMenu.getOwner(this.owner).showRanking(Session.getInstance().landRanking);
        }
    }
}
