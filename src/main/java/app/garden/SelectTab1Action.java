package app.garden;

import app.garden.main.GameCanvas;

public final class SelectTab1Action implements Action {
    private final ProfileMenu owner;

    SelectTab1Action(ProfileMenu owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (ProfileMenu.getOwner(this.owner).selectedTab != 1) {
            if (Session.getInstance().tab1Items == null) {
                InventoryPanel.getInstance().reset();
                GameCanvas.showWait("Xin chờ");
                ProfileMenu.getOwner(this.owner).selectedTab = 1;
                PacketSender.getInstance().sendShortValue(ProfileMenu.getOwner(this.owner).selectedTab);
                return;
            }
            ProfileMenu.getOwner(this.owner).showTab(Session.getInstance().tab1Items);
        }
    }
}
