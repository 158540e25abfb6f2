package app.garden;

/**
 * Sends the parent's first slot id with the chosen item id.
 */
public final class PurchaseAction implements Action {

    private final ItemDef item;
    private final ItemListAction owner;


    PurchaseAction(ItemListAction owner, ItemDef item) {
        this.owner = owner;
        this.item = item;
    }

    public final void execute() {
        PacketSender.getInstance().sendShortPairC(ItemListAction.getParent(this.owner).slotIds[0], this.item.itemId);
    }
}
