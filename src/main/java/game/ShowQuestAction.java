/*
 * Shows a waiting notice, then sends the quest request; the constructor's menu argument is not
 * kept.
 */
package game;

import app.garden.Action;

public final class ShowQuestAction implements Action
{
    public void execute()
    {
        app.garden.main.GameCanvas.showWait("Xin chờ");
        PacketSender.getInstance().sendQuestRequest();
    }

    ShowQuestAction(MainMenuAction mainMenuAction)
    {
    }
}
