package game;

/**
 * Shows the waiting notice, then requests a status refresh.
 */
public final class WaitAndRefreshStatusAction implements Action
{
    public void execute()
    {
        game.main.GameState.showWaiting("Xin chờ");
        PacketSender.getInstance().requestStatus();
    }

    WaitAndRefreshStatusAction(MainMenuAction mainmenuaction)
    {
    }
}
