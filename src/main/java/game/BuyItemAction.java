package game;

import app.garden.Action;

/**
 * Sends a buy request for the clicked icon's item.
 */
public final class BuyItemAction implements Action
{
    private final ToyItem icon;
    private final ShowItemListAction listAction;

    public void execute()
    {
        // Index 1 of the list state's itemIds is sent together with the icon's itemId.
        PacketSender.getInstance().sendSetDecoration(ShowItemListAction.getState(listAction).cursorIndex[1], icon.itemId);
    }

    BuyItemAction(ShowItemListAction showitemlistaction, ToyItem toyItem)
    {
        listAction = showitemlistaction;
        icon = toyItem;
    }
}
