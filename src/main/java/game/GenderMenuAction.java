package game;

import app.garden.Action;
import java.util.Vector;

// Referenced classes of package game:
//            Action, AccountScreen, MenuItem, MaleAction, 
//            FemaleAction

public final class GenderMenuAction
    implements Action
{

    private final AccountScreen screen;

    GenderMenuAction(AccountScreen screen)
    {
        this.screen = screen;
    }

    /**
     * Opens a two-entry male/female picker; the chosen action reads the screen through getScreen.
     */
    public final void execute()
    {
        Vector v = new Vector();
        MenuItem male = new MenuItem("Nam", new MaleAction(this));
        MenuItem female = new MenuItem("N\u1EEF", new FemaleAction(this));
        v.addElement(male);
        v.addElement(female);
        app.garden.main.GameCanvas.popupMenu.show(v, 1);
    }

    static AccountScreen getScreen(GenderMenuAction action)
    {
        return action.screen;
    }
}
