package game;

// Referenced classes of package game:
//            Action, AccountScreen

public final class SendSucceededAction
    implements Action
{

    /**
     * Shows a message-sent notice; the screen argument is not kept.
     */
    SendSucceededAction(AccountScreen screen)
    {
    }

    public final void perform()
    {
        game.main.GameState.showMessage("G\u1eedi tin nh\u1eafn th\u00E0nh c\u00F4ng");
    }
}
