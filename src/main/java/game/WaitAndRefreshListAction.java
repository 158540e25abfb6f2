package game;

import app.garden.Action;

/**
 * Shows the waiting notice, then requests a list refresh.
 */
public final class WaitAndRefreshListAction implements Action
{
    public void execute()
    {
        app.garden.main.GameCanvas.showWait("Xin chờ");
        PacketSender.getInstance().sendDiaryRequest();
    }

    WaitAndRefreshListAction(MainMenuAction mainmenuaction)
    {
    }
}
