package app.garden;

import app.garden.main.GameCanvas;

public final class LevelRankingAction implements Action {
    private final ProfileMenu owner;

    LevelRankingAction(ProfileMenu owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (ProfileMenu.getOwner(this.owner).tab != 0) {
            if (Session.getInstance().levelRanking == null) {
                InventoryPanel.getInstance().reset();
                GameCanvas.showWait("Xin chờ");
                ProfileMenu.getOwner(this.owner).tab = 0;
                PacketSender.getInstance().sendShortValue(ProfileMenu.getOwner(this.owner).tab);
                return;
            }
            ProfileMenu.getOwner(this.owner).showRanking(Session.getInstance().levelRanking);
        }
    }
}
