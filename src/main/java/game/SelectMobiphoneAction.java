/*
 * Writes Mobiphone into the third card field of the recharge screen held by the TelcoMenuAction
 * that created this action.
 */
package game;

import app.garden.Action;

public final class SelectMobiphoneAction implements Action
{

    private final TelcoMenuAction menuAction;

    SelectMobiphoneAction(TelcoMenuAction action)
    {
        menuAction = action;
    }

    public final void execute()
    {
        RechargeCardScreen.getCardFields(TelcoMenuAction.getScreen(menuAction))[2].setText("Mobiphone");
    }
}
