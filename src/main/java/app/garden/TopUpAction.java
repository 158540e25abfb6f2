/*
 * Checks the top-up form on the owning `TopupScreen` and, if it is valid, asks the player to
 * confirm before a `ConfirmPurchaseAction` is built from the network index and the serial. The
 * card code comes from card 0, the serial from card 1 and the network name from card 2.
 */
package app.garden;

import app.garden.main.GameCanvas;

public final class TopUpAction implements Action {

    private final TopupScreen owner;


    public TopUpAction(TopupScreen owner) {
        this.owner = owner;
    }

    public final void execute() {
        String serial = TopupScreen.getCards(this.owner)[1].getText();
        String network;
        // The network index is Mobiphone 0, Vinaphone 1, Viettel 2, VTC 3 and FPT 4; any other
        // text also gives 0.
        int networkId;
        // Map the selected network name to its index
        if ((network = TopupScreen.getCards(this.owner)[2].getText()) != "Mobiphone") {
            if (network == "Vinaphone") {
                networkId = 1;
            } else if (network == "Viettel") {
                networkId = 2;
            } else if (network == "VTC") {
                networkId = 3;
            } else if (network == "FPT") {
                networkId = 4;
            } else {
                networkId = 0;
            }
        } else {
            networkId = 0;
        }

        String cardCode;
        // A card code is accepted only if it is non-null, not blank after trimming and at most 15
        // characters long. Otherwise an invalid-code message is shown and no confirmation is
        // asked.
        if ((cardCode = TopupScreen.getCards(this.owner)[0].getText()) != null && !cardCode.trim().equals("") && cardCode.length() <= 15) {
            GameCanvas.showConfirm("Bạn thực sự muốn nạp tiền?", new ConfirmPurchaseAction(this, networkId, serial));
            return;
        }
        GameCanvas.showMessage("Mã số thẻ không hợp lệ");
    }

    /**
     * Static accessor that gives holders of this action access to the owning `TopupScreen`.
     */
    public static TopupScreen getOwner(TopUpAction action) {
        return action.owner;
    }
}
