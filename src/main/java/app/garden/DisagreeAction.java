package app.garden;

import game.AgreeDialogAction;

/**
 * Profile picker entry "Không Đồng ý": writes it into field 4 of the profile.
 */
public final class DisagreeAction implements Action {

   private final AgreeDialogAction owner;

   public DisagreeAction(AgreeDialogAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      // The text goes into the field only; nothing is sent from here.
      ProfileScreen.getFields(AgreeDialogAction.getHost(this.owner))[4].setText("Không Đồng ý");
   }
}
