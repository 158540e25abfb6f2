package game;

import app.garden.Action;
import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

import javax.microedition.io.ConnectionNotFoundException;

public final class PlatformLinkAction implements Action {
  private final ForumMoveConfirmAction owner;

  PlatformLinkAction(ForumMoveConfirmAction host) {
    this.owner = host;
  }

  public final void execute() {
    
    try {
      GameCanvas.saveState();
      String markerText = SkyGardenMidlet.m_myPlayerInfo.label + "|" + SkyGardenMidlet.m_myPlayerInfo.subtitle + "|" + ((ShopCard)SkyGardenMidlet.m_myPlayerInfo).amounts[0] + "|" + ((ShopCard)SkyGardenMidlet.m_myPlayerInfo).amounts[1] + "|" + GameConfig.cooldownTicks;
      String authData = AesCipher.getInstance().encrypt(SkyGardenMidlet.m_myPlayerInfo.description, markerText);
      String buildData = SkyGardenMidlet.m_myPlayerInfo.baseUrl + authData;
      System.out.print(buildData);
      SkyGardenMidlet.instance.platformRequest(buildData);
      MainMenuAction.forScreen(ForumMoveConfirmAction.getHost(this.owner)).show();
      SkyGardenMidlet.instance.notifyDestroyed();
    } catch (ConnectionNotFoundException e) {
       e.printStackTrace();
    }
  }
}
