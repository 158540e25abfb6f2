/*
 * Sets GameState's tab to -1 and closes the shared ListScreen; the FriendMenu argument is not
 * kept.
 */
package game;

import app.garden.FriendMenu;
import app.garden.GameState;
import app.garden.ListScreen;
import app.garden.Action;

public final class ReturnToMainAction implements Action {

	public ReturnToMainAction(FriendMenu friendScreen) {
	}

	@Override
	public final void execute() {
		if (GameState.getInstance().tab != -1) {
			GameState.getInstance().tab = -1;
		}
		ListScreen.getInstance().close();
	}

}
