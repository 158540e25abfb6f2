package app.garden;

import game.MapItem;
import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

public final class PlayerSyncAction implements Action
{
    private final MapItem item;

    PlayerSyncAction(GameState gameState, final MapItem item) {
        this.item = item;
    }
    
    @Override
    public final void execute() 
    {
    	// The avatar id is stored one below the card's spriteId, matching the spriteId - 1 used
    	// when icons are drawn.
    	SkyGardenMidlet.m_myPlayerInfo.avatarId = ((ItemCard)this.item).spriteId - 1;
        PacketSender.getInstance().sendItemIdName(SkyGardenMidlet.m_myPlayerInfo.name, SkyGardenMidlet.m_myPlayerInfo.avatarId);
        // Re-applies the current map and position unchanged after the new avatar id has been sent.
        SkyGardenMidlet.m_myPlayerInfo.setLocation(SkyGardenMidlet.m_myPlayerInfo.mapId, SkyGardenMidlet.m_myPlayerInfo.x, SkyGardenMidlet.m_myPlayerInfo.y);
        GameCanvas.refresh();
    }
}
