package game;

public final class WaitAndRefreshAction implements Action
{
    public void execute()
    {
        game.main.GameState.showWaiting("Xin chờ");
        PacketSender.getInstance().requestRefresh();
    }

    WaitAndRefreshAction(MainMenuAction mainmenuaction)
    {
    }
}
