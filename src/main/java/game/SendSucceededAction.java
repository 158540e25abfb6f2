/*
 * Shows the message that sending succeeded; the screen argument is accepted but not stored.
 */
package game;

import app.garden.ChangePasswordScreen;
import app.garden.Action;

public final class SendSucceededAction
    implements Action
{

    SendSucceededAction(ChangePasswordScreen screen)
    {
    }

    public final void execute()
    {
        app.garden.main.GameCanvas.showMessage("G\u1eedi tin nh\u1eafn th\u00E0nh c\u00F4ng");
    }
}
