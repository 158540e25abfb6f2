package game;

import app.garden.Action;

/**
 * Shows the cached friend list, or fetches it first when nothing is cached.
 */
public final class ShowFriendsAction implements Action
{
    private final MainMenuAction menu;

    public void execute()
    {
        // nothing cached yet: ask the server first
        if (GameState.getInstance().friends == null)
        {
            app.garden.main.GameCanvas.showWait("Xin chờ");
            PacketSender.getInstance().sendFriendsRequest();
        } else
        {
            // A cached list, even an empty one, is shown without asking the server again.
            MainMenuAction.getOwner(menu).showFriends(GameState.getInstance().friends);
        }
    }

    ShowFriendsAction(MainMenuAction mainMenuAction)
    {
        menu = mainMenuAction;
    }
}
