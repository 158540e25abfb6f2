package game;

public final class ReloadAction
    implements Action
{

    ReloadAction(MainMenuAction menu)
    {
    }

    /**
     * Opens the player info screen in the garden.
     */
    public final void perform()
    {
        GardenScreen.getInstance().openPlayerInfo();
    }
}
