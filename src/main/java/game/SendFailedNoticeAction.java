/*
 * Shows a message saying that sending the message failed.
 */
package game;

import app.garden.Action;

public final class SendFailedNoticeAction implements Action
{
    public void execute()
    {
        app.garden.main.GameCanvas.showMessage("Gửi tin nhắn thất bại");
    }

    SendFailedNoticeAction(BaseScreen screen)
    {
    }
}
