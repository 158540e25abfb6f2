/*
 * Asks whether to quit and, on confirmation, hands control to a ConfirmExitAction built around
 * this action.
 */
package game;

import app.garden.ConfirmExitAction;
import app.garden.ExitPromptAction;
import app.garden.Action;

public final class ExitConfirmAction extends ExitPromptAction implements Action
{
    private final MainMenuAction menu;

    public void execute()
    {
         app.garden.main.GameCanvas.showConfirm("Bạn có muốn thoát không?", new ConfirmExitAction(this));
    }

    /**
     * Lets ConfirmExitAction reach the private menu field.
     */
    static MainMenuAction getHost(ExitConfirmAction exitConfirmAction)
    {
        return exitConfirmAction.menu;
    }

    ExitConfirmAction(MainMenuAction mainMenuAction)
    {
        // The menu goes to the ExitPromptAction base and is also kept in this class's own field
        // for getHost.
        super(mainMenuAction);
        menu = mainMenuAction;
    }
}
