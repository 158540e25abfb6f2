/*
 * Shows the in-game main menu as a popup of fourteen entries, including the top-up options, card
 * recharge and messages actions. Each entry's action receives this object rather than the game
 * state, and reaches the state through the static getOwner accessor, as ShowTopUpOptionsAction
 * does. A fresh Vector and fresh actions are built on every execute.
 */
package app.garden;

import app.garden.main.GameCanvas;

import java.util.Vector;

public class MainMenuAction implements Action {
    private final GameState owner;

    protected MainMenuAction(GameState owner) {
        this.owner = owner;
    }

    public void execute() {
        Vector items;
        (items = new Vector()).addElement(new Button("Cửa hàng", new ShowShopAction(this)));
        items.addElement(new Button("Kho", new ShowWarehouseAction(this)));
        items.addElement(new Button("Bạn bè", new ShowFriendsAction(this)));
        items.addElement(new Button("Nạp Tiền", new ShowTopUpOptionsAction(this)));
        items.addElement(new Button("Nạp tiền thẻ cào", new RechargeCardAction(this)));
        items.addElement(new Button("Tin nhắn", new ShowMessagesAction(this)));
        items.addElement(new Button("Nhiệm vụ", new ShowQuestAction(this)));
        items.addElement(new Button("Nhiệm vụ mỗi ngày", new ShowDailyQuestAction(this)));
        items.addElement(new Button("Nhật ký", new ShowDiaryAction(this)));
        items.addElement(new Button("Cá Nhân", new ShowMyProfileAction(this)));
        items.addElement(new Button("Đổi mật khẩu", new ShowChangePasswordAction(this)));
        items.addElement(new Button("Bảng Xếp Hạng", new ShowRankingAction(this)));
        items.addElement(new Button("Diễn đàn", new ForumPromptAction(this)));
        items.addElement(new Button("Thoát", new ExitPromptAction(this)));
        GameCanvas.popupMenu.show(items, 0);
    }

    /**
     * Static accessor that lets entry actions reach the private owner, for example to call
     * showTopUp.
     */
    static GameState getOwner(MainMenuAction mainMenuAction) {
        return mainMenuAction.owner;
    }
}
