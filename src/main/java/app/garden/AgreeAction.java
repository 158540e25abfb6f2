package app.garden;

import game.AgreeDialogAction;

/**
 * Profile picker entry "Đồng ý": writes it into field 4 of the profile.
 */
public final class AgreeAction implements Action {

   private final AgreeDialogAction owner;

   public AgreeAction(AgreeDialogAction owner) {
      this.owner = owner;
   }

   public final void execute() {
      // The host is reached through the owning dialog action; the text is fixed.
      ProfileScreen.getFields(AgreeDialogAction.getHost(this.owner))[4].setText("Đồng ý");
   }
}
