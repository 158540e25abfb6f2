package game;

import java.util.Vector;

import b.main.GameState;

public final class AgreeDialogAction implements Action {

	private final ProfileScreen host;

	AgreeDialogAction(ProfileScreen profilescreen) {
		host = profilescreen;
	}

	@Override
	public final void execute() {
		Vector items = new Vector();
		items.addElement(new MenuItem("Đồng ý", new AgreeAction(this)));
		items.addElement(new MenuItem("Không Đồng ý", new DisagreeAction(
				this)));
		GameState.popup.showItems(items, 1);
	}

	static ProfileScreen getHost(AgreeDialogAction action) {
		return action.host;
	}

}
