package app.garden;

import game.MessageMenuAction;

/**
 * Removes the entry at the parent's selectedIndex from the object getParent returns.
 */
public final class UseSelectedAction implements Action {

   private final MessageMenuAction parent;


   UseSelectedAction(MessageMenuAction menu) {
      this.parent = menu;
   }

   public final void execute() {
      MessageMenuAction.getOwner(this.parent).removeItem(MessageMenuAction.getOwner(this.parent).getItemAt(MessageMenuAction.getOwner(this.parent).selectedIndex));
   }
}
