/*
 * Shows a message saying that the message was sent successfully.
 */
package game;

import app.garden.Action;

public final class SendSuccessNoticeAction implements Action
{
    public void execute()
    {
        app.garden.main.GameCanvas.showMessage("Gửi tin nhắn thành công");
    }

    SendSuccessNoticeAction(BaseScreen screen)
    {
    }
}
