/*
 * Lets the player pick an owned toy to place. Each toy in GameState becomes a PaintableButton
 * labelled like "name(3)" and wired to a PlaceToyAction for that item. The buttons open in the
 * popup menu at half the screen width, 65 pixels above the bottom.
 */
package game;

import app.garden.Action;
import java.util.Vector;

public final class ShowItemListAction
        implements Action {

    private final GardenScreen screen;

    ShowItemListAction(GardenScreen state) {
        screen = state;
    }

    /**
     * Lists owned toys with their counts; with none, shows a message whose action goes to the
     * shop.
     */
    public final void execute() {
        Vector entries = new Vector();
        // The size is read once, so the list must not change while the buttons are built.
        int count = GameState.getInstance().toyItems.size();
        for(int i = 0; i < count; i++) {
            ToyItem item = (ToyItem)GameState.getInstance().toyItems.elementAt(i);
            PaintableButton button = new PaintableButton(this, (new StringBuffer()).append(item.name).append("(").append(item.quantity).append(")").toString(),new PlaceToyAction(this, item), item);
            entries.addElement(button);
        }

        if(entries.size() > 0) {
            app.garden.main.GameCanvas.popupMenu.show(entries, app.garden.main.GameCanvas.halfWidth, app.garden.main.GameCanvas.screenHeight - 65, 32);
        } else {
            app.garden.main.GameCanvas.showMessage("Vui lòng mua tại cửa hàng", new GoToShopAction(this));
        }
    }

    static GardenScreen getState(ShowItemListAction action) {
        return action.screen;
    }
}
