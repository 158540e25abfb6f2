package game;

public final class SelectMobiphoneAction implements Action
{

    private final TelcoMenuAction service;

    SelectMobiphoneAction(TelcoMenuAction action)
    {
        service = action;
    }

    public final void perform()
    {
        // Field 2 of the recharge form holds the carrier name.
        RechargeCardScreen.getCardFields(TelcoMenuAction.getService(service))[2].setText("Mobiphone");
    }
}
