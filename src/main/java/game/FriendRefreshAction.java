package game;

import app.garden.Action;

public final class FriendRefreshAction implements Action {

	FriendRefreshAction(FriendScreen friendScreen) {
	}

	@Override
	public final void execute() {
		ItemListScene.getInstance().release();
		ShopCard item;
		if ((item = (ShopCard) ItemListScene.getInstance().getSelectedItem()) != null) {
			ShopScreen.getInstance().purchase(item);
		}
	}

}
