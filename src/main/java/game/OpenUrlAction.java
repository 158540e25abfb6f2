package game;

import b.main.GameState;
import b.main.SkyGardenMidlet;

import javax.microedition.io.ConnectionNotFoundException;

public final class OpenUrlAction implements Action {
    OpenUrlAction(GardenScreen screen) {
    }

    public final void execute() {
        try {
            GameState.prepareExit();
            SkyGardenMidlet.instance.platformRequest(GardenScreen.websiteUrl);
            SkyGardenMidlet.instance.notifyDestroyed();
        } catch (ConnectionNotFoundException connectionNotFoundException) {
            connectionNotFoundException.printStackTrace();
        }
    }
}
