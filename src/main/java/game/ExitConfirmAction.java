package game;

import app.garden.Action;

/**
 * Asks for confirmation before exiting; the exit action reaches the menu through getHost.
 */
public final class ExitConfirmAction implements Action
{
    private final MainMenuAction menu;

    public void execute()
    {
         app.garden.main.GameCanvas.showConfirm("Bạn có muốn thoát không?", new ExitGameAction(this));
    }

    /**
     * Lets ExitGameAction reach the private menu field.
     */
    static MainMenuAction getHost(ExitConfirmAction exitconfirmaction)
    {
        return exitconfirmaction.menu;
    }

    ExitConfirmAction(MainMenuAction mainmenuaction)
    {
        menu = mainmenuaction;
    }
}
