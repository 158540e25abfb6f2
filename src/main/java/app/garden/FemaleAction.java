package app.garden;

import game.GenderPickAction;

/**
 * Profile picker entry "Nữ": writes it into field 3 of the profile.
 */
public final class FemaleAction implements Action {

   private final GenderPickAction owner;

   public FemaleAction(GenderPickAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      // The text goes into the field only; nothing is sent from here.
      ProfileScreen.getFields(GenderPickAction.getHost(this.owner))[3].setText("Nữ");
   }
}
