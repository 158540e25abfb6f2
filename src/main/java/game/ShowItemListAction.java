package game;

import java.util.Vector;

public final class ShowItemListAction
        implements Action {

    private final GardenScreen screen;

    ShowItemListAction(GardenScreen state) {
        screen = state;
    }

    /**
     * Lists owned items with their counts; with none, shows a message whose action closes and
     * disconnects.
     */
    public final void run() {
        Vector entries = new Vector();
        int count = GameState.getInstance().items.size();
        for(int i = 0; i < count; i++) {
            SpinnerIcon item = (SpinnerIcon)GameState.getInstance().items.elementAt(i);
            PaintableButton button = new PaintableButton(this, (new StringBuffer()).append(item.name).append("(").append(item.count).append(")").toString(),new BuyItemAction(this, item), item);
            entries.addElement(button);
        }

        if(entries.size() > 0) {
            // The menu sits 65 pixels above the bottom of the screen.
            game.main.GameState.listMenu.show(entries, game.main.GameState.menuX, game.main.GameState.screenHeight - 65, 32);
        } else {
            game.main.GameState.showMessage("Vui lòng mua tại cửa hàng", new CloseAndDisconnectAction(this));
        }
    }

    static GardenScreen getState(ShowItemListAction showitemlistcommand) {
        return showitemlistcommand.screen;
    }
}
