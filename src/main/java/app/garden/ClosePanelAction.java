package app.garden;

public final class ClosePanelAction implements Action
{
    ClosePanelAction(final MainMenuAction menu) {
    }
    
    @Override
    public final void execute() {
        // "Cá Nhân": the player's own profile.
        GameState.getInstance();
        GameState.showMyProfile();
    }
}
