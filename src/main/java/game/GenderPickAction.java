package game;

import java.util.Vector;

import b.main.GameState;

public final class GenderPickAction implements Action {

	private final ProfileScreen host;

	GenderPickAction(ProfileScreen profilescreen) {
		host = profilescreen;
	}

	@Override
	public final void execute() {
		Vector items = new Vector();
		items.addElement(new MenuItem("Nam", new MaleAction(this)));
		items.addElement(new MenuItem("Nữ", new FemaleAction(this)));
		GameState.popup.showItems(items, 1);
	}

	static ProfileScreen getHost(GenderPickAction action) {
		return action.host;
	}

}
