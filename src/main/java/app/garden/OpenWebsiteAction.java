/*
 * Cleans up the canvas, asks the platform to open GameState.promptUrl and then ends the MIDlet. If
 * the platform cannot handle the request, the exception is printed and the MIDlet keeps running.
 */
package app.garden;

import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

import javax.microedition.io.ConnectionNotFoundException;

public final class OpenWebsiteAction implements Action {
    OpenWebsiteAction(GameState gameState) {}

    public final void execute() {
        try {
            GameCanvas.cleanup();
            SkyGardenMidlet.instance.platformRequest(GameState.promptUrl);
            SkyGardenMidlet.instance.notifyDestroyed();
            return;
        } catch (ConnectionNotFoundException e) {
            e.printStackTrace();
            return;
        }
    }
}
