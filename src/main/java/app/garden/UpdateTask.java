/*
 * Timer task that calls update on each plot of the owning game state on every run; a run does
 * nothing while plots is null.
 */
package app.garden;

import java.util.TimerTask;

public final class UpdateTask extends TimerTask {
    private final GameState owner;

    UpdateTask(GameState owner) {
        this.owner = owner;
    }

    public final void run() {
        if (this.owner.plots != null) {
            for (int i = 0; i < this.owner.plots.length; ++i) {
                this.owner.plots[i].update();
            }
        }
    }
}
