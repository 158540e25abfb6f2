package game;

import app.garden.Action;

/**
 * Opens the shop from the main menu.
 */
public final class ShowShopAction implements Action
{
    private final MainMenuAction menu;

    public void execute()
    {
        MainMenuAction.getOwner(menu).openShop();
    }

    /**
     * The menu action is kept, and its owner is looked up each time execute runs.
     */
    ShowShopAction(MainMenuAction mainMenuAction)
    {
        menu = mainMenuAction;
    }
}
