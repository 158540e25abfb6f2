package game;

import b.main.GameState;

public final class FriendRemoveAction implements Action {

	FriendRemoveAction(FriendScreen friendScreen) {
	}

	@Override
	public final void execute() {
		if (ItemListScene.getInstance().getItemCount() > 0) {
			ShopCard card = (ShopCard) ItemListScene.getInstance()
					.getSelectedItem();
			PacketSender.getInstance().sendRemoveFriend(card.friendId);
			ItemListScene.getInstance().removeItem(card);
			PlayerData.getInstance().friends.removeElement(card);
			return;
		}
		GameState.showMessage("Không có bạn bè");
	}

}
