package app.garden;

public final class SelectFirstSlotAction implements Action
{
    private final GameState gameState;
    
    public SelectFirstSlotAction(final GameState gameState) {
        this.gameState = gameState;
    }
    
    @Override
    public final void execute() {
        // Sends the first selection entry with a leading 0 byte.
        PacketSender.getInstance().sendByteShort(0, this.gameState.selection[0]);
    }
}
