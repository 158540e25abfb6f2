package game;

import app.garden.Action;

/**
 * Shows the waiting notice, then requests the diary.
 */
public final class ShowDiaryAction implements Action
{
    public void execute()
    {
        app.garden.main.GameCanvas.showWait("Xin chờ");
        PacketSender.getInstance().sendDiaryRequest();
    }

    /**
     * The menu action is not kept; execute uses only singletons.
     */
    ShowDiaryAction(MainMenuAction mainMenuAction)
    {
    }
}
