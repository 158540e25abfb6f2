/*
 * Releases the item list scene, then enters the shared FriendSearchScreen, creating it on first
 * use so later calls reuse the same screen and its contents.
 */
package game;

import app.garden.FriendMenu;
import app.garden.Action;

public final class OpenFriendSearchAction implements Action
{
    public void execute()
    {
        ItemListScene.getInstance().release();
        if (FriendSearchScreen.current == null)
            FriendSearchScreen.current = new FriendSearchScreen();
        FriendSearchScreen.current.onEnter();
    }

    OpenFriendSearchAction(FriendMenu friendMenu)
    {
    }
}
