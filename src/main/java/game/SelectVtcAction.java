package game;

import app.garden.Action;

public final class SelectVtcAction
    implements Action
{

    private final TelcoMenuAction service;

    SelectVtcAction(TelcoMenuAction action)
    {
        service = action;
    }

    public final void execute()
    {
        // Writes the carrier name into form field 2.
        RechargeCardScreen.getCardFields(TelcoMenuAction.getService(service))[2].setText("VTC");
    }
}
