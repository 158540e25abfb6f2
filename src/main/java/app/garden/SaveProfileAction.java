package app.garden;

import game.GrowingPlant;

/**
 * Sends the owner's first slot id together with the chosen item id.
 */
public final class SaveProfileAction implements Action {

    private final GrowingPlant item;
    private final ItemShopMenu owner;


    SaveProfileAction(ItemShopMenu owner, GrowingPlant item) {
        this.owner = owner;
        this.item = item;
    }

    public final void execute() {
        PacketSender.getInstance().sendSow(ItemShopMenu.getOwner(this.owner).selection[0], this.item.itemId);
    }
}
