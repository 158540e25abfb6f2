/*
 * Sends a one-byte value of 0 through the packet sender, then refreshes the canvas.
 */
package app.garden;

import app.garden.main.GameCanvas;

public final class ResetStateAction implements Action
{
    ResetStateAction(final GameState gameState) {
    }
    
    @Override
    public final void execute() {
        PacketSender.getInstance().sendByteValueB(0);
        GameCanvas.refresh();
    }
}
