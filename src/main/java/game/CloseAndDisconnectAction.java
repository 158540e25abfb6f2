package game;

/**
 * Closes the item list, then hides the dialog.
 */
public final class CloseAndDisconnectAction implements Action
{
    private final ShowItemListAction listAction;

    public void execute()
    {
        ShowItemListAction.getState(listAction).closeList();
        game.main.GameState.hideDialog();
    }

    CloseAndDisconnectAction(ShowItemListAction showitemlistaction)
    {
        listAction = showitemlistaction;
    }
}
