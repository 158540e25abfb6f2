package app.garden;

import app.garden.main.GameCanvas;

public final class OpenFriendInfoAction implements Action
{
    public OpenFriendInfoAction(final GameState gameState) {
    }
    
    @Override
    public final void execute() {
        // Does nothing when the inventory is empty; a message is shown only when there are items
        // but none is selected.
        if (InventoryPanel.getInstance().getItemCount() > 0) {
        	InventoryPanel.getInstance().reset();
            final PlayerInfo friend;
            if ((friend = (PlayerInfo)InventoryPanel.getInstance().getSelectedItem()) != null) {
                Target.getInstance().show(friend);
            }
            else {
                GameCanvas.showMessage("Không có thông tin");
            }
        }
    }
}
