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
            GameCanvas.prepareExit();
            SkyGardenMidlet.instance.platformRequest(GardenScreen.websiteUrl);
            SkyGardenMidlet.instance.notifyDestroyed();
        } catch (ConnectionNotFoundException connectionNotFoundException) {
            connectionNotFoundException.printStackTrace();
        }
    }
}
