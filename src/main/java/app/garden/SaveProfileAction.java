package app.garden;

/**
 * Sends the owner's first slot id together with the chosen item id.
 */
public final class SaveProfileAction implements Action {

    private final ShopItemDef item;
    private final ItemShopMenu owner;


    SaveProfileAction(ItemShopMenu owner, ShopItemDef item) {
        this.owner = owner;
        this.item = item;
    }

    public final void execute() {
        PacketSender.getInstance().sendShortPairD(ItemShopMenu.getParent(this.owner).slotIds[0], this.item.itemId);
    }
}
