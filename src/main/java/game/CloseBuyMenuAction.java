/*
 * Closes the open dialog and turns off the shop's quantity mode, the same two steps the buy
 * actions take after sending a purchase.
 */
package game;

import app.garden.ShopScreen;
import app.garden.Action;

public final class CloseBuyMenuAction implements Action
{

    CloseBuyMenuAction(GardenScreen screen)
    {
    }

    public final void execute()
    {
        app.garden.main.GameCanvas.closeDialog();
        ShopScreen.getInstance().quantityMode = false;
    }
}
