/*
 * Opens the URL held in GardenScreen.secondaryMessage through the platform, then closes the
 * MIDlet.
 */
package game;

import app.garden.Action;
import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

import javax.microedition.io.ConnectionNotFoundException;

public final class OpenUrlAction implements Action {
    OpenUrlAction(GardenScreen screen) {
    }

    public final void execute() {
        try {
            // Cleanup runs first. If platformRequest throws ConnectionNotFoundException, the trace
            // is printed and notifyDestroyed is skipped, so the MIDlet keeps running.
            GameCanvas.cleanup();
            SkyGardenMidlet.instance.platformRequest(GardenScreen.secondaryMessage);
            SkyGardenMidlet.instance.notifyDestroyed();
        } catch (ConnectionNotFoundException connectionNotFoundException) {
            connectionNotFoundException.printStackTrace();
        }
    }
}
