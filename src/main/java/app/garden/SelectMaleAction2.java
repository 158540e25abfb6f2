package app.garden;

import game.FriendSearchScreen;

public final class SelectMaleAction2 implements Action {

   private final GenderChoiceMenu menu;


   SelectMaleAction2(GenderChoiceMenu menu) {
      this.menu = menu;
   }

   /**
    * Sets the fourth card of the owner's shop to male.
    */
   public final void execute() {
      FriendSearchScreen.getSlots(GenderChoiceMenu.getOwner(this.menu))[3].setText("Nam");
   }
}
