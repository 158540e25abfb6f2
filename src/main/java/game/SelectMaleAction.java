package game;

import app.garden.Action;

/**
 * Writes the male label into slot 3 of the friend search form.
 */
public final class SelectMaleAction implements Action
{
    private final ChooseFriendAction chooser;

    public void execute()
    {
        FriendSearchScreen.getSlots(ChooseFriendAction.getScreen(chooser))[3].setText("Nam");
    }

    SelectMaleAction(ChooseFriendAction choosefriendaction)
    {
        chooser = choosefriendaction;
    }
}
