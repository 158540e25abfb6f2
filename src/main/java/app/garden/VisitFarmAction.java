/*
 * Asks the server for the farm of the friend selected in the list. It shows a wait message, sends
 * the request by id, records that friend as the one being visited and sets the centre key to the
 * home command.
 */
package app.garden;

import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

public final class VisitFarmAction implements Action
{
    private final GameState gameState;
    
    public VisitFarmAction(final GameState gameState) {
        this.gameState = gameState;
    }
    
    @Override
    public final void execute() {
        PlayerInfo friend;
        if ((friend = (PlayerInfo)ListScreen.getInstance().getSelectedItem()) != null) {
            // Selecting one's own entry does nothing. Having no selection shows the no-friends
            // message.
            if (friend.id != SkyGardenMidlet.m_myPlayerInfo.id) {
                GameCanvas.showWait("Xin chờ");
                PacketSender.getInstance().requestFarm(friend.id);
                this.gameState.visitingFriend = friend;
                this.gameState.centerKey = GameState.getHomeCommand(this.gameState);
            }
        }
        else {
            GameCanvas.showMessage("Không có bạn bè");
        }
    }
}
