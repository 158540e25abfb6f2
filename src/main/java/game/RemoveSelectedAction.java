package game;

import app.garden.Action;

public final class RemoveSelectedAction
    implements Action
{

    private final CloseTabAction list;

    RemoveSelectedAction(CloseTabAction listWidget)
    {
        list = listWidget;
    }

    /**
     * Removes the row at firstVisible, which holds the row index last touched by painting, not
     * necessarily the selected row.
     */
    public final void execute()
    {
        CloseTabAction.getOwner(list).removeItem(CloseTabAction.getOwner(list).getItemAt(CloseTabAction.getOwner(list).selectedIndex));
    }
}
