package app.garden;

import app.garden.main.GameCanvas;

public final class SelectTab2Action implements Action {
    private final ProfileMenu owner;

    SelectTab2Action(ProfileMenu owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (ProfileMenu.getOwner(this.owner).selectedTab != 2) {
            if (Session.getInstance().tab2Items == null) {
                InventoryPanel.getInstance().reset();
                GameCanvas.showWait("Xin chờ");
                ProfileMenu.getOwner(this.owner).selectedTab = 2;
                PacketSender.getInstance().sendShortValue(ProfileMenu.getOwner(this.owner).selectedTab);
                return;
            }
            ProfileMenu.getOwner(this.owner).showTab(Session.getInstance().tab2Items);
        }
    }
}
