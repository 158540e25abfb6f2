/*
 * Holds one screen and calls its onExit when executed; BaseScreen's own onExit does nothing.
 */
package game;

import app.garden.Action;

public final class ScreenBackAction implements Action {

	private final BaseScreen screen;

	public ScreenBackAction(BaseScreen rechargeCardScreen) {
		screen = rechargeCardScreen;
	}

	@Override
	public final void execute() {
		screen.onExit();
	}

}
