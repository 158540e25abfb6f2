package game;

import app.garden.Action;

/**
 * Shows the waiting notice, then requests the daily quest.
 */
public final class ShowDailyQuestAction implements Action
{
    public void execute()
    {
        app.garden.main.GameCanvas.showWait("Xin chờ");
        PacketSender.getInstance().sendDailyQuestRequest();
    }

    /**
     * The menu action is not kept; execute uses only static singletons.
     */
    ShowDailyQuestAction(MainMenuAction mainMenuAction)
    {
    }
}
