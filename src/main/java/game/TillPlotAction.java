/*
 * Clears the plot under cursorIndex[0]. A plant in state -49 is cleared at once, with an effect, a
 * local reset and a request setting the plot's plant to -1; any other plant first asks for
 * confirmation through ClearPlotAction.
 */
package game;

import app.garden.Effect;
import app.garden.Action;

public final class TillPlotAction
        implements Action {

    private final GardenScreen screen;

    TillPlotAction(GardenScreen state) {
        screen = state;
    }

    public final void execute() {
        if(screen.plots[screen.cursorIndex[0]].plant.state == -49) {
            int i = screen.cursorIndex[0];
            // Plots form rows of six, so index 8 is column 2, row 1; the effect starts 10 left and
            // 40 above that point.
            int x = screen.columnX[i % 6];
            int y = screen.rowY[i / 6];
            Effect e;
            (e = new Effect()).start(0, x - 10, y - 40);
            screen.effects.addElement(e);
            screen.plots[screen.cursorIndex[0]].plant.reset();
            PacketSender.getInstance().sendSetPlant(screen.cursorIndex[0], -1);
        } else {
            app.garden.main.GameCanvas.showMessage("Bạn có muốn phá cây trồng", new ClearPlotAction(this));
        }
    }

    static GardenScreen getState(TillPlotAction action) {
        return action.screen;
    }
}
