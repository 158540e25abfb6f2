package app.garden;

import game.FriendSearchScreen;

public final class ForwardAction implements Action
{
    private final FriendSearchScreen shop;
    
    public ForwardAction(final FriendSearchScreen shop) {
        this.shop = shop;
    }
    
    @Override
    public final void execute() {
        // Does nothing but close the shop.
        this.shop.onExit();
    }
}
