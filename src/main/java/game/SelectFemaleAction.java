package game;

import app.garden.Action;

/**
 * Writes the female label into slot 3 of the friend search form.
 */
public final class SelectFemaleAction implements Action
{
    private final ChooseFriendAction chooser;

    public void execute()
    {
        FriendSearchScreen.getSlots(ChooseFriendAction.getScreen(chooser))[3].setText("Nữ");
    }

    SelectFemaleAction(ChooseFriendAction choosefriendaction)
    {
        chooser = choosefriendaction;
    }
}
