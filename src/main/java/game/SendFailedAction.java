/*
 * Shows the message that sending failed; the screen argument is accepted but not stored.
 */
package game;

import app.garden.ChangePasswordScreen;
import app.garden.Action;

public final class SendFailedAction implements Action
{

    SendFailedAction(ChangePasswordScreen screen)
    {
    }

    public final void execute()
    {
        app.garden.main.GameCanvas.showMessage("G\u1EEDi tin nh\u1EAFn th\u1EA5t b\u1EA1i");
    }
}
