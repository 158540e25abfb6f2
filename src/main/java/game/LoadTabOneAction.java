package game;

import b.main.GameState;

public final class LoadTabOneAction implements Action {
    private final ItemTabScreen owner;

    LoadTabOneAction(ItemTabScreen screen) {
        this.owner = screen;
    }

    public final void execute() {
        if (ItemTabScreen.self(this.owner).tabIndex != 1) {
            if (DataCache.getInstance().oneItems == null) {
                ItemListScene.getInstance().release();
                GameState.showWait("Xin chờ");
                ItemTabScreen.self(this.owner).tabIndex = 1;
                PacketSender.getInstance().sendShortValue(
                        ItemTabScreen.self(this.owner).tabIndex);
            } else {
                ItemTabScreen.self(this.owner)
                        .showItems(DataCache.getInstance().oneItems);
            }
        }
    }
}
