package game;

import app.garden.Action;
import app.garden.main.GameCanvas;

public final class LoadTabTwoAction implements Action {
    private final ItemTabScreen owner;

    LoadTabTwoAction(ItemTabScreen screen) {
        this.owner = screen;
    }

    public final void execute() {
        if (ItemTabScreen.self(this.owner).tabIndex != 2) {
            if (GameState.getInstance().twoItems == null) {
                ItemListScene.getInstance().release();
                GameCanvas.showWait("Xin chờ");
                ItemTabScreen.self(this.owner).tabIndex = 2;
                PacketSender.getInstance().sendShortValue(
                        ItemTabScreen.self(this.owner).tabIndex);
            } else {
                ItemTabScreen.self(this.owner)
                        .showItems(GameState.getInstance().twoItems);
            }
        }
    }
}
