package app.garden;

public final class ShowMyProfileAction implements Action
{
    /**
     * The menu argument is not kept; execute needs only GameState statics.
     */
    ShowMyProfileAction(final MainMenuAction menu) {
    }
    
    @Override
    public final void execute() {
        // "Cá Nhân": the player's own profile.
        GameState.getInstance();
        GameState.showMyProfile();
    }
}
