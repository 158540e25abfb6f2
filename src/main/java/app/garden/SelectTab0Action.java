package app.garden;

import app.garden.main.GameCanvas;

public final class SelectTab0Action implements Action {
    private final ProfileMenu owner;

    SelectTab0Action(ProfileMenu owner) {
        this.owner = owner;
    }

    public final void execute() {
        if (ProfileMenu.getOwner(this.owner).selectedTab != 0) {
            if (Session.getInstance().tab0Items == null) {
                InventoryPanel.getInstance().reset();
                GameCanvas.showWait("Xin chờ");
                ProfileMenu.getOwner(this.owner).selectedTab = 0;
                PacketSender.getInstance().sendShortValue(ProfileMenu.getOwner(this.owner).selectedTab);
                return;
            }
            ProfileMenu.getOwner(this.owner).showTab(Session.getInstance().tab0Items);
        }
    }
}
