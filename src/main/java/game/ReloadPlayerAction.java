package game;

import b.main.GameState;
import b.main.SkyGardenMidlet;

public final class ReloadPlayerAction implements Action {
    private final GardenScreen owner;

    ReloadPlayerAction(GardenScreen gardenScreen) {
        this.owner = gardenScreen;
    }

    public final void execute() {
        GameState.playerScene.pendingTarget = null;
        GameState.playerScene.layoutSlots = GardenScreen.createSlots(this.owner);
        GameState.showWait("Xin chờ");
        PacketSender.getInstance().sendIntValue(SkyGardenMidlet.m_myPlayerInfo.playerId);
    }
}
