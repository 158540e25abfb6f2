package game;

import app.garden.Action;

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

    public final void execute()
    {
        app.garden.main.GameCanvas.showMessage("G\u1eedi tin nh\u1eafn th\u00E0nh c\u00F4ng");
    }
}
