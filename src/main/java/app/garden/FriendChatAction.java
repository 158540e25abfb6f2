/*
 * Closes the list screen and, when a player is selected there, opens the message screen over the
 * current screen on a chat with that player. The unread count is cleared either way.
 */
package app.garden;

import app.garden.main.GameCanvas;

public final class FriendChatAction implements Action
{
    public FriendChatAction(final GameState gameState) {
    }
    
    @Override
    public final void execute() {
        ListScreen.getInstance().close();
        final PlayerInfo friend;
        if ((friend = (PlayerInfo)ListScreen.getInstance().getSelectedItem()) != null) {
        	MessageScreen.getInstance().show(GameCanvas.currentScreen);
        	MessageScreen.getInstance().show(friend.id, friend.name);
        }
        GameState.unreadMessages = 0;
    }
}
