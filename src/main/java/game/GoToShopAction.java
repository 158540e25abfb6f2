/*
 * Uses ShowItemListAction.getState to reach the state that owns the shop before closing the
 * dialog.
 */
package game;

import app.garden.Action;

/**
 * Opens the shop, then hides the dialog.
 */
public final class GoToShopAction implements Action
{
    /**
     * The list action whose state is used; set once by the constructor.
     */
    private final ShowItemListAction listAction;

    public void execute()
    {
        ShowItemListAction.getState(listAction).openShop();
        app.garden.main.GameCanvas.closeDialog();
    }

    GoToShopAction(ShowItemListAction showItemListAction)
    {
        listAction = showItemListAction;
    }
}
