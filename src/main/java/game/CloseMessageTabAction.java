package game;

import app.garden.Action;

public final class CloseMessageTabAction
    implements Action
{

    private final MessageMenuAction menuAction;

    CloseMessageTabAction(MessageMenuAction menuAction)
    {
        this.menuAction = menuAction;
    }

    /**
     * Removes the selected tab, the item at the message screen's selectedTab.
     */
    public final void execute()
    {
        // All three lookups reach the same owner. The tab removed is the one at its selectedTab
        // when this runs.
        MessageMenuAction.getOwner(menuAction).removeTab(MessageMenuAction.getOwner(menuAction).getTab(MessageMenuAction.getOwner(menuAction).selectedTab));
    }
}
