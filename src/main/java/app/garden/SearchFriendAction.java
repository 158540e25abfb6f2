package app.garden;

import game.FriendSearchScreen;

import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

public final class SearchFriendAction implements Action
{
    private final FriendSearchScreen shop;
    
    public SearchFriendAction(final FriendSearchScreen shop) {
        this.shop = shop;
    }
    
    @Override
    public final void execute() {
        int n = 0;
        int n2 = 0;
        int n3 = 0;
        final String string;
        // Blank number fields stay 0; a non-numeric entry makes parseInt throw
        // NumberFormatException.
        if ((string = FriendSearchScreen.getSlots(this.shop)[1].getText().trim()).compareTo("") != 0)
            n = Integer.parseInt(string);
        final String string2;
        if ((string2 = FriendSearchScreen.getSlots(this.shop)[2].getText().trim()).compareTo("") != 0)
            n2 = Integer.parseInt(string2);
        final String text = FriendSearchScreen.getSlots(this.shop)[3].getText();
        // The gender flag is 1 only for the exact text "Nam" and 0 for anything else.
        if (text.compareTo("Nam") == 0) {
            n3 = 1;
        }
        final String text2 = FriendSearchScreen.getSlots(this.shop)[0].getText();
        // Searching for one's own name is rejected without regard to case, and the shop stays
        // open.
        if (text2.toLowerCase().compareTo(SkyGardenMidlet.m_myPlayerInfo.name.toLowerCase()) == 0) {
            GameCanvas.showMessage("Tên tìm kiếm không hợp lệ");
            return;
        }
        PacketSender.getInstance().sendSearch(this.shop.selected, FriendSearchScreen.getSlots(this.shop)[0].getText(), n, n2, n3);
        this.shop.onExit();
    }
}
