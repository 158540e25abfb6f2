package game;

import app.garden.Action;

/**
 * Shows the cached level ranking from the first tab, or asks the server when none is cached.
 */
public final class ShowRankingAction implements Action
{
    private final MainMenuAction menu;

    public void execute()
    {
        // An empty cached list still counts as cached; only null sends a request.
        if (GameState.getInstance().rankLevel == null)
        {
            app.garden.main.GameCanvas.showWait("Xin chờ");
            // 0 matches the tabIndex 0 set when the cached level ranking is shown.
            PacketSender.getInstance().sendShortValue(0);
        } else
        {
            // The selection resets to 0 every time the cached list is shown.
            MainMenuAction.getOwner(menu).tabIndex = 0;
            MainMenuAction.getOwner(menu).showRankList(GameState.getInstance().rankLevel);
        }
    }

    ShowRankingAction(MainMenuAction mainMenuAction)
    {
        menu = mainMenuAction;
    }
}
