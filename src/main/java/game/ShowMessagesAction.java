package game;

import b.main.GameState;

public final class ShowMessagesAction implements Action {
    ShowMessagesAction(MainMenuAction action) {
    }


    public final void execute() {
        if (GameTabs.getInstance().messages.size() > 0) {
            GameTabs.getInstance().show(GameState.messageScreen);
            GardenScreen.unreadMessageCount = 0;
        } else {
            GameState.showMessage("Không có tin nhắn đến");
        }
    }
}
