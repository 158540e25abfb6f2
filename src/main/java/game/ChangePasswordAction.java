/*
 * Checks the change-password form's three fields and, if all pass, shows a confirmation whose
 * SubmitPasswordChangeAction carries the first and second field values. The checks run in a fixed
 * order: the length of the second field, then the hash of the first against the stored value, then
 * equality of the second and third fields. The first failure shows its message and stops.
 * getScreen is a static accessor for the form an action holds.
 */
package game;

import app.garden.ChangePasswordScreen;
import app.garden.Action;

public final class ChangePasswordAction
    implements Action
{

    private final ChangePasswordScreen screen;

    ChangePasswordAction(ChangePasswordScreen screen)
    {
        this.screen = screen;
    }

    public final void execute()
    {
        // All three values are trimmed, so leading or trailing spaces never count toward the
        // length or the comparisons.
        String s = ChangePasswordScreen.getFields(screen)[0].getText().trim();
        String msg = ChangePasswordScreen.getFields(screen)[1].getText().trim();
        String msg2 = ChangePasswordScreen.getFields(screen)[2].getText().trim();
        // The message asks for more than 5 characters, so 5 or fewer are refused.
        if(msg.length() <= 5)
        {
            app.garden.main.GameCanvas.showMessage("M\u1EADt kh\u1EA9u ph\u1EA3i nhi\u1EC1u h\u01A1n 5 k\u00ED t\u1EF1");
            return;
        }
        // The first field is hashed and compared with the value kept in the player's subtitle
        // field.
        if(app.garden.main.SkyGardenMidlet.m_myPlayerInfo.subtitle.equals(app.garden.PasswordHasher.hash(s)))
        {
            if(msg.equals(msg2))
            {
                app.garden.main.GameCanvas.showMessage("B\u1EA1n ch\u1EAFc ch\u1EAFn mu\u1ED1n thay \u0111\u1ED5i m\u1EADt kh\u1EA9u ?. M\u1ED9t tin nh\u1EAFn k\u1EBFt qu\u1EA3 s\u1EBD tr\u1EA3 v\u1EC1 cho b\u1EA1n.", new SubmitPasswordChangeAction(this, s, msg));
            } else
            {
                app.garden.main.GameCanvas.showMessage("M\u1EADt kh\u1EA9u nh\u1EADp l\u1EA1i kh\u00F4ng kh\u1EDBp");
            }
        } else
        {
            app.garden.main.GameCanvas.showMessage("M\u1EADt kh\u1EA9u c\u0169 kh\u00F4ng ch\u00EDnh x\u00E1c");
        }
    }

    static ChangePasswordScreen getScreen(ChangePasswordAction cpa)
    {
        return cpa.screen;
    }
}
