package game;

import app.garden.Action;
import static app.garden.main.GameCanvas.*;

public final class ResetAction implements Action {

	ResetAction(ResetScreen resetscreen) {
	}

	public final void execute() {
		saveManager.save();
		refresh();
	}
}
