package game;

/**
 * Shows the message-send success notice.
 */
public final class SendSuccessNoticeAction implements Action
{
    public void execute()
    {
        game.main.GameState.showMessage("Gửi tin nhắn thành công");
    }

    SendSuccessNoticeAction(MessageScreen messagescreen)
    {
    }
}
