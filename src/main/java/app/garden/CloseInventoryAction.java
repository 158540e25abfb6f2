package app.garden;

import game.CloseTabAction;

/**
 * Closes the object the menu's getParent returns.
 */
public final class CloseInventoryAction implements Action {

   private final CloseTabAction parent;


   CloseInventoryAction(CloseTabAction menu) {
      this.parent = menu;
   }

   public final void execute() {
      CloseTabAction.getOwner(this.parent).close();
   }
}
