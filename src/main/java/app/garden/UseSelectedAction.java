package app.garden;

import game.CloseTabAction;

/**
 * Removes the entry at the parent's selectedIndex from the object getParent returns.
 */
public final class UseSelectedAction implements Action {

   private final CloseTabAction parent;


   UseSelectedAction(CloseTabAction menu) {
      this.parent = menu;
   }

   public final void execute() {
      CloseTabAction.getOwner(this.parent).removeItem(CloseTabAction.getOwner(this.parent).getItemAt(CloseTabAction.getOwner(this.parent).selectedIndex));
   }
}
