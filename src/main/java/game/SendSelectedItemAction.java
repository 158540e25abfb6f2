package game;

/**
 * Shows cached items, or fetches them first when nothing is cached.
 */
public final class SendSelectedItemAction implements Action
{
    private final MainMenuAction menu;

    public void execute()
    {
        // nothing cached yet: ask the server first
        if (GameData.getInstance().cachedItems == null)
        {
            game.main.GameState.showWaiting("Xin chờ");
            PacketSender.getInstance().requestItems();
        } else
        {
            MainMenuAction.getPanel(menu).showItems(GameData.getInstance().cachedItems);
        }
    }

    SendSelectedItemAction(MainMenuAction mainmenuaction)
    {
        menu = mainmenuaction;
    }
}
