package app.garden;

public final class RequestUpgradeAction implements Action
{
    private final GameState gameState;
    
    /**
     * The selection is read only when the action runs, so it asks about the plot selected at that
     * moment.
     */
    public RequestUpgradeAction(final GameState gameState) {
        this.gameState = gameState;
    }
    
    @Override
    public final void execute() {
        // Phase 0 asks the upgrade price of the selected plot; ConfirmUpgradeAction sends phase 1.
        PacketSender.getInstance().sendByteShort(0, this.gameState.selection[0]);
    }
}
