/*
 * Leaves a visited garden: clears visitedPlayer, restores the select button on the center key,
 * shows a wait dialog and sends the local player's id as an int.
 */
package game;

import app.garden.Action;
import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

public final class ReturnHomeAction implements Action {
    private final GardenScreen owner;

    ReturnHomeAction(GardenScreen gardenScreen) {
        this.owner = gardenScreen;
    }

    public final void execute() {
        this.owner.visitedPlayer = null;
        this.owner.centerKey = GardenScreen.getSelectButton(this.owner);
        GameCanvas.showWait("Xin chờ");
        PacketSender.getInstance().sendIntValue(SkyGardenMidlet.m_myPlayerInfo.id);
    }
}
