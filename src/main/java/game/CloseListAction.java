package game;

import app.garden.Action;

public final class CloseListAction
    implements Action
{

    private final CloseTabAction list;

    CloseListAction(CloseTabAction listWidget)
    {
        list = listWidget;
    }

    /**
     * Closes the list and returns to its backdrop.
     */
    public final void execute()
    {
        CloseTabAction.getOwner(list).close();
    }
}
