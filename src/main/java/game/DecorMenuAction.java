/*
 * Opens a two-entry popup menu, one entry for decorations and one for pets. Each entry's action
 * receives this object and reaches the garden screen through the static getOwner accessor.
 */
package game;

import app.garden.PetsAction;
import app.garden.DecorationsAction;
import app.garden.Action;
import app.garden.main.GameCanvas;

import java.util.Vector;

public final class DecorMenuAction extends app.garden.DecorMenuAction implements Action {
    private final GardenScreen owner;

    DecorMenuAction(GardenScreen screen) {
        super(screen);
        this.owner = screen;
    }

    public final void execute() {
        Vector items = new Vector();
        items.addElement(new MenuItem(
                        "Trang trí", new DecorationsAction(this)));
        items.addElement(
                new MenuItem(
                        "Vật nuôi", new PetsAction(this)));
        GameCanvas.popupMenu.show(items, 1);
    }

    /**
     * Static accessor for the private owner field, so actions in this package can reach the garden
     * screen.
     */
    static GardenScreen getOwner(DecorMenuAction action) {
        return action.owner;
    }
}
