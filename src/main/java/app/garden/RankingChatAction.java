package app.garden;

import app.garden.main.GameCanvas;

public final class RankingChatAction implements Action
{
    /**
     * The GameState argument is not kept.
     */
    public RankingChatAction(final GameState gameState) {
    }
    
    @Override
    public final void execute() {
        // Same as FriendChatAction, except for a lone getInstance call before the
        // selection is read.
        ListScreen.getInstance().close();
        MessageScreen.getInstance();
        final PlayerInfo friend;
        if ((friend = (PlayerInfo)ListScreen.getInstance().getSelectedItem()) != null) {
        	MessageScreen.getInstance().show(GameCanvas.currentScreen);
        	MessageScreen.getInstance().show(friend.id, friend.name);
        }
        // The unread counter is cleared even when no player was selected.
        GameState.unreadMessages = 0;
    }
}
