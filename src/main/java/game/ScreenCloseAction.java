/*
 * Calls the held screen's onExit when executed; the constructor is visible only inside this
 * package.
 */
package game;

import app.garden.Action;

public final class ScreenCloseAction implements Action {

	private final BaseScreen screen;

	ScreenCloseAction(BaseScreen exitScreen) {
		screen = exitScreen;
	}

	@Override
	public final void execute() {
		screen.onExit();
	}

}
