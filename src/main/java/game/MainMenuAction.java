/*
 * Builds the in-garden main popup menu. In order, it holds shop, storage, friends, two top-up
 * entries, messages, quests, daily quests, diary, profile, password change, ranking, forum and
 * exit. Each entry's action holds this object and reaches the garden screen through the static
 * getOwner accessor, as ShowTopUpAction does when it calls showTopUp.
 */
package game;

import app.garden.Action;
import app.garden.main.GameCanvas;

import java.util.Vector;

public final class MainMenuAction extends app.garden.MainMenuAction implements Action {
    private final GardenScreen owner;

    MainMenuAction(GardenScreen screen) {
        super(screen);
        this.owner = screen;
    }

    public final void execute() {
        Vector items = new Vector();
        items.addElement(new MenuItem("Cửa hàng", new ShowShopAction(this)));
        items.addElement(new MenuItem("Kho", new ShowWarehouseAction(this)));
        items.addElement(new MenuItem("Bạn bè", new ShowFriendsAction(this)));
        items.addElement(new MenuItem("Nạp Tiền", new ShowTopUpAction(this)));
        items.addElement(new MenuItem("Nạp tiền thẻ cào", new ShowTopupCardAction(this)));
        items.addElement(
                new MenuItem("Tin nhắn", new ShowMessagesAction(this)));
        items.addElement(
                new MenuItem("Nhiệm vụ", new ShowQuestAction(this)));
        items.addElement(
                new MenuItem("Nhiệm vụ mỗi ngày", new ShowDailyQuestAction(this)));
        items.addElement(
                new MenuItem("Nhật ký", new ShowDiaryAction(this)));
        items.addElement(new MenuItem("Cá Nhân", new ShowPlayerInfoAction(this)));
        items.addElement(new MenuItem("Đổi mật khẩu", new ShowChangePasswordAction(this)));
        items.addElement(
                new MenuItem("Bảng Xếp Hạng", new ShowRankingAction(this)));
        items.addElement(
                new MenuItem("Diễn đàn", new ForumMoveConfirmAction(this)));
        items.addElement(new MenuItem("Thoát", new ExitConfirmAction(this)));
        // The menu is shown with 0 as its second argument, whereas the decoration menu passes 1.
        GameCanvas.popupMenu.show(items, 0);
    }

    /**
     * Static accessor for the private owner field, so actions in this package can reach the garden
     * screen.
     */
    static GardenScreen getOwner(MainMenuAction action) {
        return action.owner;
    }
}
