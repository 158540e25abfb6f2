package app.garden;

/**
 * "Có" of the main menu's exit prompt: leaves the farm for the start screen.
 */
public final class ConfirmExitAction implements Action {

    private final ExitPromptAction prompt;

    public ConfirmExitAction(ExitPromptAction prompt) {
        this.prompt = prompt;
    }

    public final void execute() {
        // Goes from this prompt to its exit prompt, then to that prompt's main menu owner.
        MainMenuAction.getOwner(ExitPromptAction.getOwner(this.prompt)).exitToStart();
    }
}
