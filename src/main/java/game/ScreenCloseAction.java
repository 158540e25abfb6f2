package game;

import app.garden.Action;

public final class ScreenCloseAction implements Action {

	private final ExitScreen screen;

	ScreenCloseAction(ExitScreen exitScreen) {
		screen = exitScreen;
	}

	@Override
	public final void execute() {
		screen.onExit();
	}

}
