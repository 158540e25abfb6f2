package app.garden;

import app.garden.main.GameCanvas;

public final class OpenFriendInfoAction implements Action
{
    public OpenFriendInfoAction(final GameState gameState) {
    }
    
    @Override
    public final void execute() {
        // Does nothing when the list is empty; a message is shown only when there are items
        // but none is selected.
        if (ListScreen.getInstance().getItemCount() > 0) {
        	ListScreen.getInstance().close();
            final PlayerInfo friend;
            if ((friend = (PlayerInfo)ListScreen.getInstance().getSelectedItem()) != null) {
                PlayerCard.getInstance().show(friend);
            }
            else {
                GameCanvas.showMessage("Không có thông tin");
            }
        }
    }
}
