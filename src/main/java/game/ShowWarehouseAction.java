package game;

import app.garden.Action;

/**
 * Opens the warehouse from the main menu.
 */
public final class ShowWarehouseAction implements Action
{
    private final MainMenuAction menu;

    public void execute()
    {
        MainMenuAction.getOwner(menu).openWarehouse();
    }

    /**
     * The menu action is kept, and its owner is looked up each time execute runs.
     */
    ShowWarehouseAction(MainMenuAction mainMenuAction)
    {
        menu = mainMenuAction;
    }
}
