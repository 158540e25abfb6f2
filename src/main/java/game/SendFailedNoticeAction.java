package game;

/**
 * Shows the message-send failure notice.
 */
public final class SendFailedNoticeAction implements Action
{
    public void execute()
    {
        game.main.GameState.showMessage("Gửi tin nhắn thất bại");
    }

    SendFailedNoticeAction(MessageScreen messagescreen)
    {
    }
}
