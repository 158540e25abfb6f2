package app.garden;

import game.FertilizerItem;

/**
 * Sends the parent's first slot id with the chosen item id.
 */
public final class PurchaseAction implements Action {

    private final FertilizerItem item;
    private final ItemListAction owner;


    public PurchaseAction(ItemListAction owner, FertilizerItem item) {
        this.owner = owner;
        this.item = item;
    }

    public final void execute() {
        PacketSender.getInstance().sendShortPairC(ItemListAction.getParent(this.owner).selection[0], this.item.itemId);
    }
}
