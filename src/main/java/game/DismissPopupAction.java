package game;

import app.garden.Action;

/**
 * Dismisses the popup this action was built with.
 */
public final class DismissPopupAction implements Action
{
    private final PopupScreen popup;

    public void execute()
    {
        popup.dismiss();
    }

    DismissPopupAction(PopupScreen popupscreen)
    {
        popup = popupscreen;
    }
}
