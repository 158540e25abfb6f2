package app.garden;

import game.SelectionCursor;

/**
 * Fertilizes the parent's selected plot with the chosen fertilizer.
 */
public final class FertilizeAction implements Action {

    private final SelectionCursor item;
    private final FertilizerMenuAction owner;


    public FertilizeAction(FertilizerMenuAction owner, SelectionCursor item) {
        this.owner = owner;
        this.item = item;
    }

    public final void execute() {
        PacketSender.getInstance().sendFertilize(FertilizerMenuAction.getParent(this.owner).selection[0], this.item.itemId);
    }
}
