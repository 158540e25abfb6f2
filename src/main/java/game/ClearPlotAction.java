/*
 * Clears the plant from the selected plot in a six-column grid. It starts a dig effect above the
 * plot, resets its plant, sends -1 for that slot to the server and refreshes the canvas. Which
 * grid state it uses depends on the constructor; exactly one of the two fields is non-null.
 */
package game;

import static app.garden.main.GameCanvas.*;

import app.garden.Action;
import app.garden.Effect;

public final class ClearPlotAction implements Action {

	private final TillPlotAction tillPlot;
	private final app.garden.TillAction tillAction;

	ClearPlotAction(TillPlotAction tillPlot) {
		this.tillPlot = tillPlot;
		this.tillAction = null;
	}

	public ClearPlotAction(app.garden.TillAction tillAction) {
		this.tillPlot = null;
		this.tillAction = tillAction;
	}

	public final void execute() {
		if (tillAction != null) {
			app.garden.GameState farm = app.garden.TillAction.getState(tillAction);
			int slot = farm.selection[0];
			Effect dig = new Effect();
			// Slot 14 maps to column 14 % 6 = 2 and row 14 / 6 = 2; the effect starts 10 pixels
			// left of and 40 pixels above that cell.
			dig.start(0, farm.colX[slot % 6] - 10, farm.rowY[slot / 6] - 40);
			farm.effects.addElement(dig);
			farm.plots[slot].plant.reset();
			app.garden.PacketSender.getInstance().sendSow(slot, -1);
			refresh();
			return;
		}
		int i = TillPlotAction.getState(tillPlot).cursorIndex[0];
		int x = TillPlotAction.getState(tillPlot).columnX[i % 6];
		int y = TillPlotAction.getState(tillPlot).rowY[i / 6];
		Effect effect;
		(effect = new Effect()).start(0, x - 10, y - 40);
		TillPlotAction.getState(tillPlot).effects.addElement(effect);
		TillPlotAction.getState(tillPlot).plots[TillPlotAction
				.getState(tillPlot).cursorIndex[0]].plant.reset();
		PacketSender.getInstance().sendSetPlant(
				TillPlotAction.getState(tillPlot).cursorIndex[0], -1);
		refresh();
	}
}
