package game;

import app.garden.Action;

public final class SelectMobiphoneAction implements Action
{

    private final TelcoMenuAction service;

    SelectMobiphoneAction(TelcoMenuAction action)
    {
        service = action;
    }

    public final void execute()
    {
        // Field 2 of the recharge form holds the carrier name.
        RechargeCardScreen.getCardFields(TelcoMenuAction.getService(service))[2].setText("Mobiphone");
    }
}
