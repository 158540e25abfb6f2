package game;

import app.garden.Action;
import app.garden.main.GameCanvas;

public final class LoadTabOneAction implements Action {
    private final ItemTabScreen owner;

    LoadTabOneAction(ItemTabScreen screen) {
        this.owner = screen;
    }

    public final void execute() {
        if (ItemTabScreen.self(this.owner).tabIndex != 1) {
            if (GameState.getInstance().oneItems == null) {
                ItemListScene.getInstance().release();
                GameCanvas.showWait("Xin chờ");
                ItemTabScreen.self(this.owner).tabIndex = 1;
                PacketSender.getInstance().sendShortValue(
                        ItemTabScreen.self(this.owner).tabIndex);
            } else {
                ItemTabScreen.self(this.owner)
                        .showItems(GameState.getInstance().oneItems);
            }
        }
    }
}
