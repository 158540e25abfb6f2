package game;

import app.garden.Action;

/**
 * Makes sure the garden screen exists, then shows its menu.
 */
public final class ResetGameStateAction implements Action
{
    public void execute()
    {
        GardenScreen.getInstance();
        GardenScreen.openChangePassword();
    }

    ResetGameStateAction(MainMenuAction mainmenuaction)
    {
    }
}
