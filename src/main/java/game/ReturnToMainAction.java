package game;

import app.garden.FriendMenu;
import app.garden.Action;

public final class ReturnToMainAction implements Action {

	ReturnToMainAction(FriendMenu friendScreen) {
	}

	@Override
	public final void execute() {
		if (GardenScreen.getInstance().tabIndex != -1) {
			GardenScreen.getInstance().tabIndex = -1;
		}
		ItemListScene.getInstance().release();
	}

}
