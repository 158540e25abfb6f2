package game;

import app.garden.Action;

public final class CloseMessagesAction
    implements Action
{

    private final MessageMenuAction menuAction;

    CloseMessagesAction(MessageMenuAction menuAction)
    {
        this.menuAction = menuAction;
    }

    /**
     * Closes the message screen and returns to its backdrop.
     */
    public final void execute()
    {
        // The message screen is reached through the menu action this entry was built with.
        MessageMenuAction.getOwner(menuAction).close();
    }
}
