package app.garden;

public final class DisableAndRefreshAction implements Action {

   private final ProfileScreen owner;


   DisableAndRefreshAction(ProfileScreen owner) {
      this.owner = owner;
   }

   /**
    * Disables the owner before refreshing it.
    */
   public final void execute() {
      this.owner.edited = false;
      this.owner.refresh();
   }
}
