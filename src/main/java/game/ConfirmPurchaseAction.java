/*
 * Sends a named top-up request with the player's name, the card type, its label and the text of
 * the top-up screen's first card field, then closes that screen and shows a waiting notice.
 */
package game;

import app.garden.TopupScreen;
import app.garden.TopUpAction;
import app.garden.Action;
import app.garden.main.SkyGardenMidlet;

public final class ConfirmPurchaseAction implements Action
{
    private final int cardType;
    private final String cardTypeName;
    private final TopUpAction topUpAction;

    public void execute()
    {
        // The card text is read before onExit closes the owner screen.
        PacketSender.getInstance().sendNamedRequest(SkyGardenMidlet.m_myPlayerInfo.name, cardType, cardTypeName, TopupScreen.getCards(TopUpAction.getOwner(topUpAction))[0].getText());
        TopUpAction.getOwner(topUpAction).onExit();
        app.garden.main.GameCanvas.showWait("Xin chờ");
    }

    ConfirmPurchaseAction(TopUpAction action, int type, String typeName)
    {
        topUpAction = action;
        cardType = type;
        cardTypeName = typeName;
    }
}
