/*
 * Leaves the change-password screen through its onExit, then calls System.gc, which only requests
 * a collection.
 */
package app.garden;

public final class ClosePasswordScreenAction implements Action {

   private final ChangePasswordScreen parent;


   ClosePasswordScreenAction(ChangePasswordScreen screen) {
      this.parent = screen;
   }

   public final void execute() {
      this.parent.onExit();
      System.gc();
   }
}
