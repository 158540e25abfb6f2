package app.garden;

import game.GrowingPlant;

/**
 * Sows the chosen flower on the owner's selected plot.
 */
public final class SowAction implements Action {

    private final GrowingPlant item;
    private final SowMenuAction owner;


    SowAction(SowMenuAction owner, GrowingPlant item) {
        this.owner = owner;
        this.item = item;
    }

    public final void execute() {
        // selection[0] is read when the action runs, not when the menu was built.
        PacketSender.getInstance().sendSow(SowMenuAction.getOwner(this.owner).selection[0], this.item.itemId);
    }
}
