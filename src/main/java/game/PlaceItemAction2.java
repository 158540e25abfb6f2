package game;

public final class PlaceItemAction2 implements Action {

    private final GardenScreen screen;

    PlaceItemAction2(GardenScreen gardenScreen) {
        this.screen = gardenScreen;
    }

    public final void perform() {
        int selectedPlot = this.screen.cursorIndex[0];
        this.screen.plots[selectedPlot].plant.canHarvest = false;
        int plotX = this.screen.columnX[selectedPlot % 6];
        int plotY = this.screen.rowY[selectedPlot / 6];
        Effect effect;
        (effect = new Effect()).start(1, plotX + 10, plotY - 50);
        this.screen.effects.addElement(effect);
        Floater floater;
        (floater = new Floater()).speed = 10;
        floater.duration = 60;
        floater.setPosition(plotX, plotY - 50);
        this.screen.effects.addElement(floater);
        PacketSender.getInstance().sendIntAndShort(screen.ownerId, screen.cursorIndex[0]);
    }
}
