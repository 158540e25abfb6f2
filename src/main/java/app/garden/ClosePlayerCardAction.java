package app.garden;

public final class ClosePlayerCardAction implements Action {

   private final PlayerCard card;


   /**
    * The card to close is fixed when the action is created.
    */
   ClosePlayerCardAction(PlayerCard card) {
      this.card = card;
   }

   /**
    * Closes the player card.
    */
   public final void execute() {
      this.card.close();
   }
}
