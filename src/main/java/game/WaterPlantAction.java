package game;

import app.garden.Action;
import app.garden.Effect;
import app.garden.RainEffect;

/**
 * Waters the selected plot on a GameState farm or on a GardenScreen. Each constructor sets exactly
 * one of the two.
 */
public final class WaterPlantAction implements Action {

    private final GardenScreen screen;
    private final app.garden.GameState farm;

    WaterPlantAction(GardenScreen gardenScreen) {
        this.screen = gardenScreen;
        this.farm = null;
    }

    public WaterPlantAction(app.garden.GameState farm) {
        this.screen = null;
        this.farm = farm;
    }

    public final void execute() {
        if (this.farm != null) {
            int slot = this.farm.selection[0];
            // Both flags are cleared locally at once, so the menu stops offering water before the
            // server replies.
            this.farm.plots[slot].plant.ready = this.farm.plots[slot].plant.canHarvest = false;
            Effect can = new Effect();
            // Slots form rows of 6, so slot 7 uses column 1 and row 1. The can starts 10 px right
            // of the plot and 50 px above it.
            can.start(1, this.farm.colX[slot % 6] + 10, this.farm.rowY[slot / 6] - 50);
            this.farm.effects.addElement(can);
            RainEffect drops = new RainEffect();
            // Ten drops that live 60 frames, spread from the plot's x at 50 px above it.
            drops.dropCount = 10;
            drops.lifeFrames = 60;
            drops.setRange(this.farm.colX[slot % 6], this.farm.rowY[slot / 6] - 50);
            this.farm.effects.addElement(drops);
            // The farm's owner id goes with the slot, so watering on a visited farm names that
            // farm.
            app.garden.PacketSender.getInstance().sendWater(this.farm.ownerId, slot);
            return;
        }
        int selectedPlot = this.screen.cursorIndex[0];
        // This path repeats the one above for the GardenScreen, sending through game.PacketSender.
        this.screen.plots[selectedPlot].plant.ready = this.screen.plots[selectedPlot].plant.canHarvest = false;
        int plotX = this.screen.columnX[selectedPlot % 6];
        int plotY = this.screen.rowY[selectedPlot / 6];
        Effect effect;
        (effect = new Effect()).start(1, plotX + 10, plotY - 50);
        this.screen.effects.addElement(effect);
        RainEffect floater;
        (floater = new RainEffect()).dropCount = 10;
        floater.lifeFrames = 60;
        floater.setRange(plotX, plotY - 50);
        this.screen.effects.addElement(floater);
        PacketSender.getInstance().sendIntAndShort(screen.ownerId, screen.cursorIndex[0]);
    }
}
