package game;

import app.garden.Action;

public final class SelectFptAction
    implements Action
{

    private final TelcoMenuAction service;

    SelectFptAction(TelcoMenuAction action)
    {
        service = action;
    }

    public final void execute()
    {
        RechargeCardScreen.getCardFields(TelcoMenuAction.getService(service))[2].setText("FPT");
    }
}
