/*
 * Opens a popup menu with two entries, decorations and pets. Each entry's action receives this
 * object and can reach the owning game state through the static getOwner accessor.
 */
package app.garden;

import app.garden.main.GameCanvas;

import java.util.Vector;

public class DecorMenuAction implements Action {
    private final GameState owner;

    protected DecorMenuAction(GameState owner) {
        this.owner = owner;
    }

    public void execute() {
        Vector items;
        (items = new Vector()).addElement(new Button("Trang trí", new DecorationsAction(this)));
        items.addElement(new Button("Vật nuôi", new PetsAction(this)));
        GameCanvas.popupMenu.show(items, 1);
    }

    static GameState getOwner(DecorMenuAction decorMenuAction) {
        return decorMenuAction.owner;
    }
}
