package game;

import app.garden.Action;

public final class WaitAndRefreshAction implements Action
{
    public void execute()
    {
        app.garden.main.GameCanvas.showWait("Xin chờ");
        PacketSender.getInstance().sendQuestRequest();
    }

    WaitAndRefreshAction(MainMenuAction mainmenuaction)
    {
    }
}
