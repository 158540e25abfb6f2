/*
 * Closes the dialog, asks the platform to open a fixed web address, then shuts the app down.
 */
package game;

import app.garden.Action;
import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

import javax.microedition.io.ConnectionNotFoundException;

public final class OpenWebsiteAction implements Action
{
    private final Action startMenu;

    public void execute()
    {
        try
        {
            GameCanvas.closeDialog();
            // If platformRequest throws ConnectionNotFoundException, the exit steps below are
            // skipped and the app keeps running; the error is only printed.
            SkyGardenMidlet.instance.platformRequest("http://m.portal.example");
            LoginScreen.exitApp();
            SkyGardenMidlet.instance.notifyDestroyed();
        }
        catch (ConnectionNotFoundException e)
        {
            e.printStackTrace();
        }
    }

    OpenWebsiteAction(Action menu)
    {
        startMenu = menu;
    }
}
