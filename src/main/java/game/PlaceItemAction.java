package game;

import static b.main.GameState.*;

public final class PlaceItemAction implements Action {

	private final PlantTreeAction plantTree;

	PlaceItemAction(PlantTreeAction plantTree) {
		this.plantTree = plantTree;
	}

	public final void execute() {
		int i = PlantTreeAction.getState(plantTree).cursorIndex[0];
		int x = PlantTreeAction.getState(plantTree).columnX[i % 6];
		int y = PlantTreeAction.getState(plantTree).rowY[i / 6];
		Effect effect;
		(effect = new Effect()).start(0, x - 10, y - 40);
		PlantTreeAction.getState(plantTree).effects.addElement(effect);
		PlantTreeAction.getState(plantTree).plots[PlantTreeAction
				.getState(plantTree).cursorIndex[0]].reset();
		PacketSender.getInstance().sendPlotUpdate(
				PlantTreeAction.getState(plantTree).cursorIndex[0], -1);
		refresh();
	}
}
