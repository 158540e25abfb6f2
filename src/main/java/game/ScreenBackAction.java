package game;

import app.garden.Action;

public final class ScreenBackAction implements Action {

	private final RechargeCardScreen screen;

	ScreenBackAction(RechargeCardScreen rechargeCardScreen) {
		screen = rechargeCardScreen;
	}

	@Override
	public final void execute() {
		screen.onExit();
	}

}
