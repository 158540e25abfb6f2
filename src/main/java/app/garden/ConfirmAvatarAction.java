package app.garden;

/**
 * "Có" of the change-avatar prompt: the warehouse opens on its avatar tab, and its close comes
 * back to the profile.
 */
public final class ConfirmAvatarAction implements Action {

    private final ChooseAvatarAction prompt;

    public ConfirmAvatarAction(ChooseAvatarAction prompt) {
        this.prompt = prompt;
    }

    public final void execute() {
        ChooseAvatarAction.getOwner(this.prompt).avatarMode = true;
        ChooseAvatarAction.getOwner(this.prompt).returnFromWarehouse = true;
        // Both flags are set before showWarehouse, so the warehouse already sees them when it
        // opens.
        GameState.getInstance().showWarehouse();
    }
}
