/*
 * Closes the popup screen it was built with by calling that screen's onExit.
 */
package game;

import app.garden.Action;

public final class DismissPopupAction implements Action
{
    private final BaseScreen popup;

    public void execute()
    {
        popup.onExit();
    }

    DismissPopupAction(BaseScreen popupScreen)
    {
        popup = popupScreen;
    }
}
