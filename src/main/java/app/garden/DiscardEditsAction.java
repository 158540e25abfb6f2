package app.garden;

public final class DiscardEditsAction implements Action {

   /**
    * Set by ProfileScreen to itself; the action works on that screen's edited flag and fields.
    */
   private final ProfileScreen owner;


   DiscardEditsAction(ProfileScreen owner) {
      this.owner = owner;
   }

   /**
    * Drops the typed edits, then refills the fields from the stored profile.
    */
   public final void execute() {
      this.owner.edited = false;
      this.owner.refresh();
   }
}
