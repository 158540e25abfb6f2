package app.garden;

import app.garden.main.GameCanvas;

/**
 * "Xóa" of the friend menu: removes the selected friend from the list and tells the server.
 */
public final class DeleteFriendAction implements Action {

    DeleteFriendAction(FriendMenu menu) {
    }

    public final void execute() {
        if (InventoryPanel.getInstance().getItemCount() > 0) {
            ShopItem friend = (ShopItem) InventoryPanel.getInstance().getSelectedItem();
            // Which of -31/-32 removes a friend is not shown anywhere; -32 is taken here.
            PacketSender.getInstance().sendIntValueB(friend.id);
            InventoryPanel.getInstance().removeItem(friend);
            Session.getInstance().friends.removeElement(friend);
            return;
        }
        GameCanvas.showMessage("Không có bạn bè");
    }
}
