package app.garden;

import game.FriendSearchScreen;

public final class SearchMaleAction implements Action {

   private final GenderChoiceMenu menu;


   SearchMaleAction(GenderChoiceMenu menu) {
      this.menu = menu;
   }

   /**
    * Sets the fourth card of the owner's shop to male.
    */
   public final void execute() {
      FriendSearchScreen.getSlots(GenderChoiceMenu.getOwner(this.menu))[3].setText("Nam");
   }
}
