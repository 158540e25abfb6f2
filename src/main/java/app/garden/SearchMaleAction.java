package app.garden;

import game.FriendSearchScreen;

/**
 * Entry of the gender choice menu; uses slot index 3, the same slot SearchFemaleAction writes.
 */
public final class SearchMaleAction implements Action {

   private final GenderChoiceMenu menu;


   SearchMaleAction(GenderChoiceMenu menu) {
      this.menu = menu;
   }

   /**
    * Sets the gender field (slot 3) of the owner's search screen to male.
    */
   public final void execute() {
      FriendSearchScreen.getSlots(GenderChoiceMenu.getOwner(this.menu))[3].setText("Nam");
   }
}
