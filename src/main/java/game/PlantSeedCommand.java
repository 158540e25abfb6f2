package game;

import app.garden.Action;

/**
 * Sends the worm-catch request only when the selected plot has a ready plant and some bird matches
 * its plant id.
 */
public final class PlantSeedCommand
        implements Action {

    private final GardenScreen screen;

    PlantSeedCommand(GardenScreen state) {
        screen = state;
    }

    public final void execute() {
        Plot plot = screen.plots[screen.cursorIndex[0]];
        // A plant id of -1 means the plot holds no plant.
        if(plot.entity.plantId == -1 || !plot.entity.ready) {
            app.garden.main.GameCanvas.showMessage("Cây không có sâu");
            return;
        }
        boolean flag = false;
        int count = screen.animals.size();
        // Stops at the first matching bird; one match is enough.
        for(int index = 0; index < count; index++) {
            BirdSprite bird = (BirdSprite)screen.animals.elementAt(index);
            if(plot.entity.plantId == bird.plantId) {
                flag = true;
                break;
            }
        }

        if(flag)
            PacketSender.getInstance().sendIntAndShortE(screen.ownerId, screen.cursorIndex[0]);
        else
            app.garden.main.GameCanvas.showMessage("Không có chim thích hợp để bắt sâu, vui lòng mua tại cửa hàng", new BuyBirdAction(this));
    }

    static GardenScreen getState(PlantSeedCommand plantseedcommand) {
        return plantseedcommand.screen;
    }
}
