package app.garden;

import game.MessageMenuAction;

/**
 * Closes the object the menu's getParent returns.
 */
public final class CloseInventoryAction implements Action {

   private final MessageMenuAction parent;


   CloseInventoryAction(MessageMenuAction menu) {
      this.parent = menu;
   }

   public final void execute() {
      MessageMenuAction.getOwner(this.parent).close();
   }
}
