/*
 * Sets the player's avatar from the chosen item card. It sends the new icon with the player's
 * name, redraws the player card where it was last drawn, then closes the dialog.
 */
package game;

import app.garden.ItemCard;
import app.garden.Action;

public final class EquipItemAction implements Action
{

    private final ListEntry item;

    EquipItemAction(GardenScreen screen, ListEntry mapItem)
    {
        item = mapItem;
    }

    public final void execute()
    {
        // The card's icon id is one above the avatar index; the entry must be an ItemCard or the
        // cast throws.
        app.garden.main.SkyGardenMidlet.m_myPlayerInfo.icon = ((ItemCard)item).iconId - 1;
        PacketSender.getInstance().sendItemId(app.garden.main.SkyGardenMidlet.m_myPlayerInfo.name, app.garden.main.SkyGardenMidlet.m_myPlayerInfo.icon);
        // Reuses the graphics and position saved by the previous drawCard call, so drawCard must
        // have run at least once.
        app.garden.main.SkyGardenMidlet.m_myPlayerInfo.drawCard(app.garden.main.SkyGardenMidlet.m_myPlayerInfo.canvas, app.garden.main.SkyGardenMidlet.m_myPlayerInfo.positionX, app.garden.main.SkyGardenMidlet.m_myPlayerInfo.positionY);
        app.garden.main.GameCanvas.closeDialog();
    }
}
