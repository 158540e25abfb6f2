package app.garden;

import game.SelectionCursor;

/**
 * Sends the parent's first slot id with the chosen item id.
 */
public final class PurchaseAction implements Action {

    private final SelectionCursor item;
    private final ItemListAction owner;


    public PurchaseAction(ItemListAction owner, SelectionCursor item) {
        this.owner = owner;
        this.item = item;
    }

    public final void execute() {
        PacketSender.getInstance().sendFertilize(ItemListAction.getParent(this.owner).selection[0], this.item.itemId);
    }
}
