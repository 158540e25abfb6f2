package game;

import app.garden.LeaveToMenuAction;
import app.garden.CatchPestAction;
import app.garden.Slot;
import app.garden.Action;

/**
 * Sends the worm-catch request only when the selected plot has a ready plant and some bird matches
 * its plant id.
 */
public final class PlantSeedCommand extends CatchPestAction
        implements Action {

    private final GardenScreen screen;

    PlantSeedCommand(GardenScreen state) {
        super(state);
        screen = state;
    }

    public final void execute() {
        Slot plot = screen.plots[screen.cursorIndex[0]];
        // A plant id of -1 means the plot holds no plant.
        if(plot.plant.attractPlayer == -1 || !plot.plant.ready) {
            app.garden.main.GameCanvas.showMessage("Cây không có sâu");
            return;
        }
        boolean flag = false;
        int count = screen.birds.size();
        // Stops at the first matching bird; one match is enough.
        for(int index = 0; index < count; index++) {
            BirdSprite bird = (BirdSprite)screen.birds.elementAt(index);
            if(plot.plant.attractPlayer == bird.plantId) {
                flag = true;
                break;
            }
        }

        if(flag)
            PacketSender.getInstance().sendIntAndShortE(screen.ownerId, screen.cursorIndex[0]);
        else
            app.garden.main.GameCanvas.showMessage("Không có chim thích hợp để bắt sâu, vui lòng mua tại cửa hàng", new LeaveToMenuAction(this));
    }

    static GardenScreen getState(PlantSeedCommand plantseedcommand) {
        return plantseedcommand.screen;
    }
}
