/*
 * When any messages are stored, opens the message screen over the current screen and clears the
 * unread counter; with none, only shows a notice.
 */
package app.garden;

import app.garden.main.GameCanvas;

public final class ShowMessagesAction implements Action {
    ShowMessagesAction(MainMenuAction mainMenu) {
    }

    public final void execute() {
        if (MessageScreen.getInstance().messages.size() > 0) {
            MessageScreen.getInstance().show(GameCanvas.currentScreen);
            GameState.unreadMessages = 0;
            return;
        }
        GameCanvas.showMessage("Không có tin nhắn đến");
    }
}
