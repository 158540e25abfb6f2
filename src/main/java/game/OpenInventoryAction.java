package game;

import b.main.GameState;

public final class OpenInventoryAction implements Action {
    private final MainMenuAction owner;

    OpenInventoryAction(MainMenuAction action) {
        this.owner = action;
    }

    public final void execute() {
        if (DataCache.getInstance().topupItems == null) {
            PacketSender.getInstance().requestTopupItems();
            GameState.showWait("Xin chờ");
        } else {
            MainMenuAction.getOwner(this.owner).showTopUp(DataCache.getInstance().topupItems);
        }
    }
}
