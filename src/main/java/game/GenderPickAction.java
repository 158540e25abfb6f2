/*
 * Opens a two-entry popup menu for choosing gender on a ProfileScreen. Each entry is wired to an
 * action holding this object, and those actions get the screen back through the static getHost.
 */
package game;

import app.garden.FemaleAction;
import app.garden.MaleAction;
import app.garden.ProfileScreen;
import app.garden.Action;
import java.util.Vector;

import app.garden.main.GameCanvas;

public final class GenderPickAction implements Action {

	private final ProfileScreen host;

	public GenderPickAction(ProfileScreen profileScreen) {
		host = profileScreen;
	}

	@Override
	public final void execute() {
		Vector items = new Vector();
		items.addElement(new MenuItem("Nam", new MaleAction(this)));
		items.addElement(new MenuItem("Nữ", new FemaleAction(this)));
		GameCanvas.popupMenu.show(items, 1);
	}

	public static ProfileScreen getHost(GenderPickAction action) {
		return action.host;
	}

}
