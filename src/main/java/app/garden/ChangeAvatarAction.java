/*
 * Makes the chosen list entry the local player's avatar. It stores the zero-based icon index on
 * the player, sends it with the player's name to the server, then repaints the player card and
 * refreshes the canvas.
 */
package app.garden;

import game.ListEntry;
import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

public final class ChangeAvatarAction implements Action
{
    private final ListEntry item;

    ChangeAvatarAction(GameState gameState, final ListEntry item) {
        this.item = item;
    }
    
    @Override
    public final void execute() 
    {
    	// The entry must be an ItemCard, or the cast throws. Its one-based iconId becomes the
    	// zero-based index.
    	SkyGardenMidlet.m_myPlayerInfo.iconIndex = ((ItemCard)this.item).iconId - 1;
        PacketSender.getInstance().sendChangeAvatar(SkyGardenMidlet.m_myPlayerInfo.name, SkyGardenMidlet.m_myPlayerInfo.iconIndex);
        // Redraws the card with the graphics and position kept by its last paint.
        SkyGardenMidlet.m_myPlayerInfo.paintOverlay(SkyGardenMidlet.m_myPlayerInfo.graphics, SkyGardenMidlet.m_myPlayerInfo.posX, SkyGardenMidlet.m_myPlayerInfo.posY);
        GameCanvas.refresh();
    }
}
