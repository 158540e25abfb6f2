/*
 * Runs the change-password screen's exit handler and then requests a garbage collection, so that
 * anything released by onExit can be reclaimed.
 */
package game;

import app.garden.ChangePasswordScreen;
import app.garden.Action;

public final class ClearCacheAction
    implements Action
{

    private final ChangePasswordScreen screen;

    ClearCacheAction(ChangePasswordScreen screen)
    {
        this.screen = screen;
    }

    public final void execute()
    {
        screen.onExit();
        System.gc();
    }
}
