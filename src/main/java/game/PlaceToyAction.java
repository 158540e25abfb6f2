package game;

import app.garden.Action;

/**
 * Places the picked toy on the selected slot (the decoration request).
 */
public final class PlaceToyAction implements Action
{
    private final ToyItem toy;
    private final ShowItemListAction listAction;

    public void execute()
    {
        // The selected slot (cursorIndex[1]) is sent together with the toy's itemId.
        PacketSender.getInstance().sendSetDecoration(ShowItemListAction.getState(listAction).cursorIndex[1], toy.itemId);
    }

    /**
     * Both references are kept, so the slot is read when execute runs, not at construction.
     */
    PlaceToyAction(ShowItemListAction listAction, ToyItem toyItem)
    {
        this.listAction = listAction;
        toy = toyItem;
    }
}
