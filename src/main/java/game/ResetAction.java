package game;

import static b.main.GameState.*;

public final class ResetAction implements Action {

	ResetAction(ResetScreen resetscreen) {
	}

	public final void execute() {
		saveManager.save();
		refresh();
	}
}
