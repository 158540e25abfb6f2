package app.garden;

import app.garden.main.GameCanvas;

public final class ClearAndOpenInfoAction implements Action
{
    public ClearAndOpenInfoAction(final GameState gameState) {
    }
    
    @Override
    public final void execute() {
        // Same as the clear-selection action, except for a lone getInstance call before the
        // selection is read.
        InventoryPanel.getInstance().reset();
        MessageScreen.getInstance();
        final ShopItem friend;
        if ((friend = (ShopItem)InventoryPanel.getInstance().getSelectedItem()) != null) {
        	MessageScreen.getInstance().show(GameCanvas.currentScreen);
        	MessageScreen.getInstance().show(friend.id, friend.name);
        }
        GameState.unreadMessages = 0;
    }
}
