/*
 * Sends a set-decoration request for the slot at the garden's cursorIndex[1], with -1 as the
 * value.
 */
package game;

import app.garden.Action;

public final class StoreToWarehouseAction
    implements Action
{

    private final GardenScreen screen;

    StoreToWarehouseAction(GardenScreen garden)
    {
        screen = garden;
    }

    public final void execute()
    {
        PacketSender.getInstance().sendSetDecoration(screen.cursorIndex[1], -1);
    }
}
