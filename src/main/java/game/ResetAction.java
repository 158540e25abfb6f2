/*
 * Runs the canvas's cleanup and then refresh; the screen argument is not kept.
 */
package game;

import app.garden.Action;
import static app.garden.main.GameCanvas.*;

public final class ResetAction implements Action {

	ResetAction(BaseScreen screen) {
	}

	public final void execute() {
		cleanup();
		refresh();
	}
}
