package game;

import app.garden.Target;
import app.garden.ShopItem;
import app.garden.FriendMenu;
import app.garden.Action;

public final class FriendRefreshAction implements Action {

	FriendRefreshAction(FriendMenu friendScreen) {
	}

	@Override
	public final void execute() {
		ItemListScene.getInstance().release();
		ShopItem item;
		if ((item = (ShopItem) ItemListScene.getInstance().getSelectedItem()) != null) {
			Target.getInstance().show(item);
		}
	}

}
