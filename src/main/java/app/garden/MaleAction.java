package app.garden;

import game.GenderPickAction;

/**
 * Profile picker entry "Nam": writes it into field 3 of the profile.
 */
public final class MaleAction implements Action {

   private final GenderPickAction owner;

   public MaleAction(GenderPickAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      // The text goes into the field only; nothing is sent from here.
      ProfileScreen.getFields(GenderPickAction.getHost(this.owner))[3].setText("Nam");
   }
}
