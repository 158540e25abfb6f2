package game;

import app.garden.Action;

// Referenced classes of package game:
//            Action, AccountScreen

public final class ClearCacheAction
    implements Action
{

    private final AccountScreen screen;

    ClearCacheAction(AccountScreen screen)
    {
        this.screen = screen;
    }

    /**
     * Releases the screen, then asks the VM to collect what it freed.
     */
    public final void execute()
    {
        screen.release();
        System.gc();
    }
}
