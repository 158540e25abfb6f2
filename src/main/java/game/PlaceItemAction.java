package game;

import static app.garden.main.GameCanvas.*;

import app.garden.Action;
import app.garden.Effect;

public final class PlaceItemAction implements Action {

	private final PlantTreeAction plantTree;
	private final app.garden.TillAction tillAction;

	PlaceItemAction(PlantTreeAction plantTree) {
		this.plantTree = plantTree;
		this.tillAction = null;
	}

	public PlaceItemAction(app.garden.TillAction tillAction) {
		this.plantTree = null;
		this.tillAction = tillAction;
	}

	public final void execute() {
		if (tillAction != null) {
			app.garden.GameState farm = app.garden.TillAction.getState(tillAction);
			int slot = farm.selection[0];
			Effect dig = new Effect();
			dig.start(0, farm.colX[slot % 6] - 10, farm.rowY[slot / 6] - 40);
			farm.effects.addElement(dig);
			farm.plots[slot].plant.reset();
			app.garden.PacketSender.getInstance().sendSow(slot, -1);
			refresh();
			return;
		}
		int i = PlantTreeAction.getState(plantTree).cursorIndex[0];
		int x = PlantTreeAction.getState(plantTree).columnX[i % 6];
		int y = PlantTreeAction.getState(plantTree).rowY[i / 6];
		Effect effect;
		(effect = new Effect()).start(0, x - 10, y - 40);
		PlantTreeAction.getState(plantTree).effects.addElement(effect);
		PlantTreeAction.getState(plantTree).plots[PlantTreeAction
				.getState(plantTree).cursorIndex[0]].plant.reset();
		PacketSender.getInstance().sendTwoShortsG(
				PlantTreeAction.getState(plantTree).cursorIndex[0], -1);
		refresh();
	}
}
