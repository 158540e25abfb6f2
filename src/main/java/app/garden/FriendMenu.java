/*
 * Builds the friend popup with four buttons: delete, view info, search and close. Each button is
 * bound to an action that receives this menu, and the popup is shown.
 */
package app.garden;

import app.garden.main.GameCanvas;

import game.ShowFriendInfoAction;
import game.FriendRemoveAction;
import game.ReturnToMainAction;

import java.util.Vector;

public final class FriendMenu implements Action
{
    public FriendMenu(final GameState gameState) {
    }
    
    @Override
    public final void execute() {
        // Vector order is the order handed to the popup, so the buttons go delete, info, search,
        // close.
        final Vector<Button> items        = new Vector<>();
        final Button         deleteButton = new Button("Xóa",                new FriendRemoveAction(this));
        final Button         infoButton   = new Button("Xem thông tin",      new ShowFriendInfoAction(this));
        final Button         searchButton = new Button("Tìm kiếm",           new OpenSearchAction(this));
        final Button         closeButton  = new Button("Đóng",               new ReturnToMainAction(this));
        items.addElement(deleteButton);
        items.addElement(infoButton);
        items.addElement(searchButton);
        items.addElement(closeButton);
        // The second argument differs from the gender menu's, which passes 1.
        GameCanvas.popupMenu.show(items, 0);
    }
}
