package game;

import app.garden.Action;

/**
 * Shows the waiting notice, then requests a status refresh.
 */
public final class WaitAndRefreshStatusAction implements Action
{
    public void execute()
    {
        app.garden.main.GameCanvas.showWait("Xin chờ");
        PacketSender.getInstance().sendDailyQuestRequest();
    }

    WaitAndRefreshStatusAction(MainMenuAction mainmenuaction)
    {
    }
}
