/*
 * Closes the shared ListScreen, then shows PlayerCard for the item it still reports as selected,
 * if any. That item must be a PlayerInfo, or the cast throws.
 */
package game;

import app.garden.PlayerCard;
import app.garden.PlayerInfo;
import app.garden.FriendMenu;
import app.garden.ListScreen;
import app.garden.Action;

public final class ShowFriendInfoAction implements Action {

	public ShowFriendInfoAction(FriendMenu friendScreen) {
	}

	@Override
	public final void execute() {
		ListScreen.getInstance().close();
		PlayerInfo item;
		if ((item = (PlayerInfo) ListScreen.getInstance().getSelectedItem()) != null) {
			PlayerCard.getInstance().show(item);
		}
	}

}
