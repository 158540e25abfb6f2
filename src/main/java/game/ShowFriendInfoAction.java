package game;

import app.garden.Target;
import app.garden.ShopItem;
import app.garden.FriendMenu;
import app.garden.InventoryPanel;
import app.garden.Action;

public final class ShowFriendInfoAction implements Action {

	public ShowFriendInfoAction(FriendMenu friendScreen) {
	}

	@Override
	public final void execute() {
		InventoryPanel.getInstance().reset();
		ShopItem item;
		if ((item = (ShopItem) InventoryPanel.getInstance().getSelectedItem()) != null) {
			Target.getInstance().show(item);
		}
	}

}
