package app.garden;

import game.FertilizerItem;

/**
 * Fertilizes the parent's selected plot with the chosen fertilizer.
 */
public final class FertilizeAction implements Action {

    private final FertilizerItem item;
    private final FertilizerMenuAction owner;


    public FertilizeAction(FertilizerMenuAction owner, FertilizerItem item) {
        this.owner = owner;
        this.item = item;
    }

    public final void execute() {
        // Only the plot in selection[0] and the item id go out; the local stock count is not
        // changed here.
        PacketSender.getInstance().sendFertilize(FertilizerMenuAction.getParent(this.owner).selection[0], this.item.itemId);
    }
}
