/*
 * Opens a two-entry popup to pick a gender on the change-password screen, with Nam before Nữ. Each
 * entry is wired to a selection action that holds this menu action. The class extends the
 * app.garden class of the same simple name, which is why the superclass is written fully
 * qualified. getScreen returns the stored screen.
 */
package game;

import app.garden.ChangePasswordScreen;
import app.garden.Action;
import app.garden.SelectFemaleAction;
import app.garden.SelectMaleAction;
import java.util.Vector;

public final class GenderMenuAction
    extends app.garden.GenderMenuAction implements Action
{

    private final ChangePasswordScreen screen;

    GenderMenuAction(ChangePasswordScreen screen)
    {
        super(screen);
        this.screen = screen;
    }

    public final void execute()
    {
        Vector v = new Vector();
        MenuItem male = new MenuItem("Nam", new SelectMaleAction(this));
        MenuItem female = new MenuItem("N\u1EEF", new SelectFemaleAction(this));
        v.addElement(male);
        v.addElement(female);
        app.garden.main.GameCanvas.popupMenu.show(v, 1);
    }

    static ChangePasswordScreen getScreen(GenderMenuAction action)
    {
        return action.screen;
    }
}
