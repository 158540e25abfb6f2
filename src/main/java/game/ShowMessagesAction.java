package game;

import app.garden.MessageScreen;
import app.garden.Action;
import app.garden.main.GameCanvas;

public final class ShowMessagesAction implements Action {
    ShowMessagesAction(MainMenuAction action) {
    }


    /**
     * Opens messages only when some exist, passing the current screen. The unread count is reset
     * only in that case.
     */
    public final void execute() {
        if (MessageScreen.getInstance().messages.size() > 0) {
            MessageScreen.getInstance().show(GameCanvas.currentScreen);
            GardenScreen.unreadMessageCount = 0;
        } else {
            GameCanvas.showMessage("Không có tin nhắn đến");
        }
    }
}
