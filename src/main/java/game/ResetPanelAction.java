package game;

import app.garden.Action;

/**
 * Resets the panel owned by the menu this action was built with.
 */
public final class ResetPanelAction implements Action
{
    private final MainMenuAction menu;

    public void execute()
    {
        MainMenuAction.getOwner(menu).openWarehouse();
    }

    ResetPanelAction(MainMenuAction mainmenuaction)
    {
        menu = mainmenuaction;
    }
}
