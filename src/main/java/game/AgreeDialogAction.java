/*
 * Opens the shared popup menu with two choices for a ProfileScreen's agreement field. Each choice
 * is wired to an action that receives this object, and those actions reach the screen again
 * through the static getHost.
 */
package game;

import app.garden.DisagreeAction;
import app.garden.AgreeAction;
import app.garden.ProfileScreen;
import app.garden.Action;
import java.util.Vector;

import app.garden.main.GameCanvas;

public final class AgreeDialogAction implements Action {

	private final ProfileScreen host;

	public AgreeDialogAction(ProfileScreen profileScreen) {
		host = profileScreen;
	}

	@Override
	public final void execute() {
		Vector items = new Vector();
		items.addElement(new MenuItem("Đồng ý", new AgreeAction(this)));
		items.addElement(new MenuItem("Không Đồng ý", new DisagreeAction(
				this)));
		GameCanvas.popupMenu.show(items, 1);
	}

	public static ProfileScreen getHost(AgreeDialogAction action) {
		return action.host;
	}

}
