package app.garden;

import game.FriendSearchScreen;

public final class CloseSearchAction implements Action
{
    private final FriendSearchScreen searchScreen;
    
    /**
     * Bound to one search screen; running it again calls onExit on that same screen.
     */
    public CloseSearchAction(final FriendSearchScreen searchScreen) {
        this.searchScreen = searchScreen;
    }
    
    @Override
    public final void execute() {
        // Does nothing but close the search screen.
        this.searchScreen.onExit();
    }
}
