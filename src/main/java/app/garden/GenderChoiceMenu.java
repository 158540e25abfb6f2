package app.garden;

import game.FriendSearchScreen;

import app.garden.main.GameCanvas;

import java.util.Vector;

public final class GenderChoiceMenu implements Action
{
    private final FriendSearchScreen searchScreen;
    
    public GenderChoiceMenu(final FriendSearchScreen searchScreen) {
        this.searchScreen = searchScreen;
    }
    
    @Override
    public final void execute() {
        // Two choices, male then female; each action holds this menu so it can reach the
        // search screen through getOwner.
        final Vector<Button> items = new Vector<>();
        items.addElement(new Button("Nam", new SearchMaleAction(this)));
        items.addElement(new Button("Nữ", new SearchFemaleAction(this)));
        GameCanvas.popupMenu.show(items, 1);
    }
    
    public static FriendSearchScreen getOwner(final GenderChoiceMenu menu) {
        return menu.searchScreen;
    }
}
