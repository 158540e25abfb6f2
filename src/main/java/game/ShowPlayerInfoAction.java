/*
 * Opens the player info view on the shared GardenScreen; the menu argument is not stored.
 */
package game;

import app.garden.Action;

public final class ShowPlayerInfoAction
    implements Action
{

    ShowPlayerInfoAction(MainMenuAction menu)
    {
    }

    public final void execute()
    {
        GardenScreen.getInstance().openPlayerInfo();
    }
}
