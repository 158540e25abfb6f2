/*
 * Clears the visited friend, restores the centre key from GameState.getChooseCommand, shows a wait
 * message, then requests the farm of the player's own id.
 */
package app.garden;

import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

public final class GoHomeAction implements Action {
    private final GameState owner;

    GoHomeAction(GameState owner) {
        this.owner = owner;
    }

    public final void execute() {
        this.owner.visitingFriend = null;
        this.owner.centerKey = GameState.getChooseCommand(this.owner);
        GameCanvas.showWait("Xin chờ");
        PacketSender.getInstance().requestFarm(SkyGardenMidlet.m_myPlayerInfo.id);
    }
}
