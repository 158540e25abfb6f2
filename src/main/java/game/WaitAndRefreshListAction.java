package game;

/**
 * Shows the waiting notice, then requests a list refresh.
 */
public final class WaitAndRefreshListAction implements Action
{
    public void execute()
    {
        game.main.GameState.showWaiting("Xin chờ");
        PacketSender.getInstance().requestList();
    }

    WaitAndRefreshListAction(MainMenuAction mainmenuaction)
    {
    }
}
