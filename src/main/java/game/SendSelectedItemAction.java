package game;

import app.garden.Action;

/**
 * Shows cached items, or fetches them first when nothing is cached.
 */
public final class SendSelectedItemAction implements Action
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
            MainMenuAction.getOwner(menu).showFriends(GameState.getInstance().friends);
        }
    }

    SendSelectedItemAction(MainMenuAction mainmenuaction)
    {
        menu = mainmenuaction;
    }
}
