package app.garden;

/**
 * Closes the screen, then asks the VM to collect garbage.
 */
public final class ClearCacheAction implements Action {

   private final ChangePasswordScreen parent;


   ClearCacheAction(ChangePasswordScreen screen) {
      this.parent = screen;
   }

   public final void execute() {
      this.parent.onExit();
      System.gc();
   }
}
