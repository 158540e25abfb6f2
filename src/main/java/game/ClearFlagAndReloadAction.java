/*
 * Clears the profile screen's edited flag and then refreshes it, so the refresh sees the flag
 * already false.
 */
package game;

import app.garden.ProfileScreen;
import app.garden.Action;

public final class ClearFlagAndReloadAction implements Action
{
    private final ProfileScreen profile;

    public void execute()
    {
        profile.edited = false;
        profile.refresh();
    }

    ClearFlagAndReloadAction(ProfileScreen profileScreen)
    {
        profile = profileScreen;
    }
}
