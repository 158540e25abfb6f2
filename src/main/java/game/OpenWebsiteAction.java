package game;

import game.main.GameState;
import game.main.SkyGardenMidlet;

import javax.microedition.io.ConnectionNotFoundException;

public final class OpenWebsiteAction implements Action
{
    private final StartMenu startMenu;

    /**
     * Hides the dialog, opens the portal page, then shuts the app down.
     */
    public void execute()
    {
        try
        {
            GameState.hideDialog();
            SkyGardenMidlet.instance.platformRequest("http://m.portal.example");
            LoginScreen.exitApp();
            // The app is destroyed only if platformRequest does not throw.
            SkyGardenMidlet.instance.notifyDestroyed();
        }
        catch (ConnectionNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    OpenWebsiteAction(StartMenu menu)
    {
        startMenu = menu;
    }
}
