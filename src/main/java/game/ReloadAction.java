package game;

import app.garden.Action;

public final class ReloadAction
    implements Action
{

    ReloadAction(MainMenuAction menu)
    {
    }

    /**
     * Opens the player info screen in the garden.
     */
    public final void execute()
    {
        GardenScreen.getInstance().openPlayerInfo();
    }
}
