/*
 * Handles the catch-pest command for the plot under cursorIndex[0] of the garden screen. It
 * refuses with a message unless the plant has a pest and is ready, then looks for an owned animal
 * whose preyId equals that pest id. A match sends the catch request with the garden owner and plot
 * index; no match shows a message leading to LeaveToMenuAction.
 */
package game;

import app.garden.LeaveToMenuAction;
import app.garden.Slot;
import app.garden.Action;

public final class CatchPestAction extends app.garden.CatchPestAction
        implements Action {

    private final GardenScreen screen;

    CatchPestAction(GardenScreen state) {
        super(state);
        screen = state;
    }

    public final void execute() {
        Slot plot = screen.plots[screen.cursorIndex[0]];
        // A pest id of -1 means the plant has no pest.
        if(plot.plant.pestId == -1 || !plot.plant.ready) {
            app.garden.main.GameCanvas.showMessage("Cây không có sâu");
            return;
        }
        boolean birdFound = false;
        int count = screen.birds.size();
        for(int index = 0; index < count; index++) {
            BirdSprite bird = (BirdSprite)screen.birds.elementAt(index);
            if(plot.plant.pestId == bird.preyId) {
                birdFound = true;
                break;
            }
        }

        if(birdFound)
            PacketSender.getInstance().sendCatchPest(screen.ownerId, screen.cursorIndex[0]);
        else
            app.garden.main.GameCanvas.showMessage("Không có chim thích hợp để bắt sâu, vui lòng mua tại cửa hàng", new LeaveToMenuAction(this));
    }

    static GardenScreen getState(CatchPestAction action) {
        return action.screen;
    }
}
