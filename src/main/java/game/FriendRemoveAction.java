package game;

import app.garden.FriendMenu;
import app.garden.Action;
import app.garden.main.GameCanvas;

public final class FriendRemoveAction implements Action {

	FriendRemoveAction(FriendMenu friendScreen) {
	}

	@Override
	public final void execute() {
		if (ItemListScene.getInstance().getItemCount() > 0) {
			ShopCard card = (ShopCard) ItemListScene.getInstance()
					.getSelectedItem();
			PacketSender.getInstance().sendIntValueG(card.id);
			ItemListScene.getInstance().removeItem(card);
			GameState.getInstance().friends.removeElement(card);
			return;
		}
		GameCanvas.showMessage("Không có bạn bè");
	}

}
