package game;

import app.garden.Action;

public final class AskCloudFloorPriceAction
    implements Action
{

    /**
     * The garden is not kept; execute needs nothing from it.
     */
    AskCloudFloorPriceAction(GardenScreen garden)
    {
    }

    public final void execute()
    {
        // Phase 0 asks the price of the cloud floor; the dialog then closes.
        PacketSender.getInstance().sendCloudFloor(0);
        app.garden.main.GameCanvas.closeDialog();
    }
}
