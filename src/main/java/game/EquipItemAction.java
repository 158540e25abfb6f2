package game;

public final class EquipItemAction implements Action
{

    private final MapItem item;

    EquipItemAction(GardenScreen screen, MapItem mapItem)
    {
        item = mapItem;
    }

    public final void perform()
    {
        // Sprite indices are one-based and icons zero-based, so one is subtracted.
        game.main.SkyGardenMidlet.m_myPlayerInfo.icon = ((AnimatedBase)item).spriteIndex - 1;
        PacketSender.getInstance().sendItemId(game.main.SkyGardenMidlet.m_myPlayerInfo.name, game.main.SkyGardenMidlet.m_myPlayerInfo.icon);
        // Redraws the card with the graphics and position kept by its last drawCard.
        game.main.SkyGardenMidlet.m_myPlayerInfo.drawCard(game.main.SkyGardenMidlet.m_myPlayerInfo.canvas, game.main.SkyGardenMidlet.m_myPlayerInfo.positionX, game.main.SkyGardenMidlet.m_myPlayerInfo.positionY);
        game.main.GameState.popScreen();
    }
}
