package app.garden;

import app.garden.main.GameCanvas;

public final class WealthRankingAction implements Action {
    private final ProfileMenu owner;

    WealthRankingAction(ProfileMenu owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (ProfileMenu.getOwner(this.owner).tab != 2) {
            if (Session.getInstance().wealthRanking == null) {
                InventoryPanel.getInstance().reset();
                GameCanvas.showWait("Xin chờ");
                ProfileMenu.getOwner(this.owner).tab = 2;
                PacketSender.getInstance().sendShortValue(ProfileMenu.getOwner(this.owner).tab);
                return;
            }
            ProfileMenu.getOwner(this.owner).showRanking(Session.getInstance().wealthRanking);
        }
    }
}
