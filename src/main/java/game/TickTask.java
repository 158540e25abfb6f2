/*
 * On each timer run, calls update on every plot of the garden screen, and does nothing while plots
 * is null.
 */
package game;

import java.util.TimerTask;

public final class TickTask extends TimerTask {
    private final GardenScreen garden;

    TickTask(GardenScreen garden) {
        this.garden = garden;
    }

    public final void run() {
        if (this.garden.plots != null) {
            for (int i = 0; i < this.garden.plots.length; ++i) {
                this.garden.plots[i].update();
            }
        }
    }
}
