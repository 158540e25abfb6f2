/*
 * Removes the selected friend. It sends the friend's id to the server, then drops the entry from
 * the shared list and the session's friends; an empty list only shows a message. The selection
 * must be a PlayerEntry.
 */
package game;

import app.garden.FriendMenu;
import app.garden.ListScreen;
import app.garden.Session;
import app.garden.Action;
import app.garden.main.GameCanvas;

public final class FriendRemoveAction implements Action {

	public FriendRemoveAction(FriendMenu friendScreen) {
	}

	@Override
	public final void execute() {
		if (ListScreen.getInstance().getItemCount() > 0) {
			PlayerEntry card = (PlayerEntry) ListScreen.getInstance()
					.getSelectedItem();
			PacketSender.getInstance().sendRemoveFriend(card.id);
			ListScreen.getInstance().removeItem(card);
			Session.getInstance().friends.removeElement(card);
			return;
		}
		GameCanvas.showMessage("Không có bạn bè");
	}

}
