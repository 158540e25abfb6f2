package game;

/**
 * Asks for confirmation before moving to the forum, which runs PlatformLinkAction.
 */
public final class ForumMoveConfirmAction implements Action
{
    private final MainMenuAction menu;

    public void execute()
    {
         game.main.GameState.showConfirm("Bạn có muốn chuyển đến diễn đàn không?", new PlatformLinkAction(this));
    }

    /**
     * Lets PlatformLinkAction reach the private menu field.
     */
    static MainMenuAction getHost(ForumMoveConfirmAction forummoveconfirmaction)
    {
        return forummoveconfirmaction.menu;
    }

    ForumMoveConfirmAction(MainMenuAction mainmenuaction)
    {
        menu = mainmenuaction;
    }
}
