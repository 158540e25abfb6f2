/*
 * Opens the card recharge screen through GardenScreen's static openRechargeCard; the constructor
 * argument is ignored.
 */
package game;

import app.garden.Action;

public final class ShowTopupCardAction implements Action {
    ShowTopupCardAction(MainMenuAction action) {
    }

    public final void execute() {
        GardenScreen.getInstance();
        GardenScreen.openRechargeCard();
    }
}
