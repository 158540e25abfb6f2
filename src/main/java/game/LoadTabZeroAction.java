package game;

import app.garden.Action;
import app.garden.main.GameCanvas;

public final class LoadTabZeroAction implements Action {
    private final ItemTabScreen owner;

    LoadTabZeroAction(ItemTabScreen screen) {
        this.owner = screen;
    }

    public final void execute() {
        if (ItemTabScreen.self(this.owner).tabIndex != 0) {
            if (GameState.getInstance().zeroItems == null) {
                ItemListScene.getInstance().release();
                GameCanvas.showWait("Xin chờ");
                ItemTabScreen.self(this.owner).tabIndex = 0;
                PacketSender.getInstance().sendShortValue(
                        ItemTabScreen.self(this.owner).tabIndex);
            } else {
                ItemTabScreen.self(this.owner).showItems(
                        GameState.getInstance().zeroItems);
            }
        }
    }
}
