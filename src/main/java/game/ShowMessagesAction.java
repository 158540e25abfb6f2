package game;

import app.garden.Action;
import app.garden.main.GameCanvas;

public final class ShowMessagesAction implements Action {
    ShowMessagesAction(MainMenuAction action) {
    }


    public final void execute() {
        if (GameTabs.getInstance().messages.size() > 0) {
            GameTabs.getInstance().show(GameCanvas.currentScreen);
            GardenScreen.unreadMessageCount = 0;
        } else {
            GameCanvas.showMessage("Không có tin nhắn đến");
        }
    }
}
