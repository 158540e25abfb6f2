package game;

import app.garden.Action;

/**
 * Closes the panel owned by the menu this action was built with.
 */
public final class ClosePanelAction implements Action
{
    private final MainMenuAction menu;

    public void execute()
    {
        MainMenuAction.getOwner(menu).openShop();
    }

    ClosePanelAction(MainMenuAction mainmenuaction)
    {
        menu = mainmenuaction;
    }
}
