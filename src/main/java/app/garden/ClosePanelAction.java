package app.garden;

public final class ClosePanelAction implements Action
{
    ClosePanelAction(final Screen screen) {
    }
    
    @Override
    public final void execute() {
        // Panels are cleared first and then refreshed, so the refresh sees the emptied set.
        GameState.clearPanels();
        GameState.refreshPanels();
    }
}
