package app.garden;

public final class DisableAndRefreshAction implements Action {

   private final Owner2 owner;


   DisableAndRefreshAction(Owner2 owner) {
      this.owner = owner;
   }

   /**
    * Disables the owner before refreshing it.
    */
   public final void execute() {
      this.owner.enabled = false;
      this.owner.refresh();
   }
}
