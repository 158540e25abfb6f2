package app.garden;

import game.FriendSearchScreen;

public final class SearchFemaleAction implements Action {

   private final GenderChoiceMenu menu;


   SearchFemaleAction(GenderChoiceMenu menu) {
      this.menu = menu;
   }

   /**
    * Sets the fourth card of the owner's shop to female.
    */
   public final void execute() {
      FriendSearchScreen.getSlots(GenderChoiceMenu.getOwner(this.menu))[3].setText("Nữ");
   }
}
