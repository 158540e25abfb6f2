package game;

import app.garden.FriendMenu;
import app.garden.InventoryPanel;
import app.garden.Session;
import app.garden.Action;
import app.garden.main.GameCanvas;

public final class FriendRemoveAction implements Action {

	public FriendRemoveAction(FriendMenu friendScreen) {
	}

	@Override
	public final void execute() {
		if (InventoryPanel.getInstance().getItemCount() > 0) {
			PlayerEntry card = (PlayerEntry) InventoryPanel.getInstance()
					.getSelectedItem();
			PacketSender.getInstance().sendRemoveFriend(card.id);
			InventoryPanel.getInstance().removeItem(card);
			Session.getInstance().friends.removeElement(card);
			return;
		}
		GameCanvas.showMessage("Không có bạn bè");
	}

}
