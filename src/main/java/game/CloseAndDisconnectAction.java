package game;

import app.garden.Action;

/**
 * Closes the item list, then hides the dialog.
 */
public final class CloseAndDisconnectAction implements Action
{
    private final ShowItemListAction listAction;

    public void execute()
    {
        ShowItemListAction.getState(listAction).openShop();
        app.garden.main.GameCanvas.closeDialog();
    }

    CloseAndDisconnectAction(ShowItemListAction showitemlistaction)
    {
        listAction = showitemlistaction;
    }
}
