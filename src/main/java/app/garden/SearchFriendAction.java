/*
 * Reads the friend search form's four slots (name, level, gold, gender), sends them as a search
 * request and leaves the search screen. A search for the player's own name is refused with a
 * message instead, and the screen stays open.
 */
package app.garden;

import game.FriendSearchScreen;

import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

public final class SearchFriendAction implements Action
{
    private final FriendSearchScreen searchScreen;
    
    public SearchFriendAction(final FriendSearchScreen searchScreen) {
        this.searchScreen = searchScreen;
    }
    
    @Override
    public final void execute() {
        // Blank level or gold fields stay 0. Gender stays 0 unless its field reads exactly "Nam",
        // which gives 1.
        int level = 0;
        int gold = 0;
        int gender = 0;
        final String levelText;
        // Non-blank trimmed text is parsed as an int. Text that is not a number makes parseInt
        // throw NumberFormatException, and this method does not catch it.
        if ((levelText = FriendSearchScreen.getSlots(this.searchScreen)[1].getText().trim()).compareTo("") != 0)
            level = Integer.parseInt(levelText);
        final String goldText;
        if ((goldText = FriendSearchScreen.getSlots(this.searchScreen)[2].getText().trim()).compareTo("") != 0)
            gold = Integer.parseInt(goldText);
        final String genderText = FriendSearchScreen.getSlots(this.searchScreen)[3].getText();
        if (genderText.compareTo("Nam") == 0) {
            gender = 1;
        }
        final String name = FriendSearchScreen.getSlots(this.searchScreen)[0].getText();
        // Searching for one's own name is rejected without regard to case, and the search
        // screen stays open.
        if (name.toLowerCase().compareTo(SkyGardenMidlet.m_myPlayerInfo.name.toLowerCase()) == 0) {
            GameCanvas.showMessage("Tên tìm kiếm không hợp lệ");
            return;
        }
        // The name is sent untrimmed, with the screen's selected value first.
        PacketSender.getInstance().sendSearch(this.searchScreen.selected, FriendSearchScreen.getSlots(this.searchScreen)[0].getText(), level, gold, gender);
        this.searchScreen.onExit();
    }
}
