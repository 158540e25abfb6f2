package game;

import b.main.GameState;

public final class LoadTabZeroAction implements Action {
    private final ItemTabScreen owner;

    LoadTabZeroAction(ItemTabScreen screen) {
        this.owner = screen;
    }

    public final void execute() {
        if (ItemTabScreen.self(this.owner).tabIndex != 0) {
            if (DataCache.getInstance().zeroItems == null) {
                ItemListScene.getInstance().release();
                GameState.showWait("Xin chờ");
                ItemTabScreen.self(this.owner).tabIndex = 0;
                PacketSender.getInstance().sendShortValue(
                        ItemTabScreen.self(this.owner).tabIndex);
            } else {
                ItemTabScreen.self(this.owner).showItems(
                        DataCache.getInstance().zeroItems);
            }
        }
    }
}
