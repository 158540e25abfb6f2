package game;

public final class SelectFptAction
    implements Action
{

    private final TelcoMenuAction service;

    SelectFptAction(TelcoMenuAction action)
    {
        service = action;
    }

    public final void perform()
    {
        RechargeCardScreen.getCardFields(TelcoMenuAction.getService(service))[2].setText("FPT");
    }
}
