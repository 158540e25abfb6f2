package game;

import app.garden.Action;
import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

import javax.microedition.io.ConnectionNotFoundException;

public final class PlatformLinkAction implements Action {
  private final Action owner;

  public PlatformLinkAction(Action host) {
    this.owner = host;
  }

  /**
   * Joins the player fields and clientId with "|", encrypts them with the player's description,
   * appends the result to baseUrl and opens it. The MIDlet is then destroyed. On
   * ConnectionNotFoundException it stays alive, but cleanup has already run.
   */
  public final void execute() {
    
    try {
      GameCanvas.cleanup();
      // The casts require m_myPlayerInfo to be a PlayerEntry.
      String markerText = SkyGardenMidlet.m_myPlayerInfo.label + "|" + SkyGardenMidlet.m_myPlayerInfo.subtitle + "|" + ((PlayerEntry)SkyGardenMidlet.m_myPlayerInfo).prices[0] + "|" + ((PlayerEntry)SkyGardenMidlet.m_myPlayerInfo).prices[1] + "|" + GameConfig.clientId;
      String authData = AesCipher.getInstance().encrypt(SkyGardenMidlet.m_myPlayerInfo.description, markerText);
      String buildData = SkyGardenMidlet.m_myPlayerInfo.baseUrl + authData;
      System.out.print(buildData);
      SkyGardenMidlet.instance.platformRequest(buildData);
      GameCanvas.currentScreen.onEnter();
      SkyGardenMidlet.instance.notifyDestroyed();
    } catch (ConnectionNotFoundException e) {
       e.printStackTrace();
    }
  }
}
