/*
 * Writes the carrier name on its button into element 2 of the topup screen's card fields.
 */
package app.garden;

public final class ViettelAction implements Action {

   private final CarrierMenuAction parent;


   ViettelAction(CarrierMenuAction menuAction) {
      this.parent = menuAction;
   }

   public final void execute() {
      TopupScreen.getCards(CarrierMenuAction.getParent(this.parent))[2].setText("Viettel");
   }
}
