/*
 * Writes the male gender label into slot 3 of the friend search screen that owns the gender menu.
 */
package game;

import app.garden.GenderChoiceMenu;
import app.garden.Action;

public final class SelectMaleAction implements Action
{
    private final GenderChoiceMenu chooser;

    public void execute()
    {
        FriendSearchScreen.getSlots(GenderChoiceMenu.getOwner(chooser))[3].setText("Nam");
    }

    SelectMaleAction(GenderChoiceMenu genderMenu)
    {
        chooser = genderMenu;
    }
}
