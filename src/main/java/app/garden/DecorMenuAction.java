package app.garden;

import app.garden.main.GameCanvas;

import java.util.Vector;

public final class DecorMenuAction implements Action {
    private final GameState owner;

    DecorMenuAction(GameState owner) {
        this.owner = owner;
    }

    public final void execute() {
        Vector items;
        (items = new Vector()).addElement(new Button("Trang trí", new DecorationsAction(this)));
        items.addElement(new Button("Vật nuôi", new PetsAction(this)));
        GameCanvas.popupMenu.show(items, 1);
    }

    static GameState getOwner(DecorMenuAction decorMenuAction) {
        return decorMenuAction.owner;
    }
}
