package game;

import app.garden.Action;

/**
 * Makes sure the garden screen exists, then opens the change password screen.
 */
public final class ShowChangePasswordAction implements Action
{
    public void execute()
    {
        GardenScreen.getInstance();
        GardenScreen.openChangePassword();
    }

    /**
     * The menu action is not kept; execute uses only singletons.
     */
    ShowChangePasswordAction(MainMenuAction mainMenuAction)
    {
    }
}
