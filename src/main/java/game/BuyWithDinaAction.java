/*
 * Buys a quantity of a catalog item with the second currency. If the player's prices[1] balance is
 * below the unit price times the quantity, it shows a not-enough-money message. Otherwise it sends
 * the purchase with currency flag 1, closes the dialog and leaves the shop's quantity mode.
 */
package game;

import app.garden.CatalogItem;
import app.garden.ShopScreen;
import app.garden.Action;

public final class BuyWithDinaAction implements Action
{

    private final CatalogItem item;
    private final int quantity;

    BuyWithDinaAction(GardenScreen screen, CatalogItem listItem, int quantity)
    {
        item = listItem;
        this.quantity = quantity;
    }

    public final void execute()
    {
    	PlayerEntry player = (PlayerEntry)app.garden.main.SkyGardenMidlet.m_myPlayerInfo;
        // An equal balance is enough; only a smaller one is refused.
        if(player.prices[1] < item.prices[1] * quantity)
        {
            app.garden.main.GameCanvas.showMessage("Kh\u00F4ng \u0111\u1EE7 ti\u1EC1n");
            return;
        }  
        PacketSender.getInstance().sendByteShortShortByte(item.kind, item.id, quantity, 1);
        app.garden.main.GameCanvas.closeDialog();
        ShopScreen.getInstance().quantityMode = false;
    }
}
