/*
 * Asks the user to confirm moving to the forum; a yes runs a PlatformLinkAction built with this
 * action, which can reach the menu through getHost.
 */
package game;

import app.garden.Action;

public final class ForumMoveConfirmAction implements Action
{
    private final MainMenuAction menu;

    public void execute()
    {
         app.garden.main.GameCanvas.showConfirm("Bạn có muốn chuyển đến diễn đàn không?", new PlatformLinkAction(this));
    }

    static MainMenuAction getHost(ForumMoveConfirmAction forumMoveConfirmAction)
    {
        return forumMoveConfirmAction.menu;
    }

    ForumMoveConfirmAction(MainMenuAction mainMenuAction)
    {
        menu = mainMenuAction;
    }
}
