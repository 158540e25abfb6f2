package app.garden;

import game.CloseTabAction;

/**
 * Removes the selected chat tab of the menu's chat screen.
 */
public final class CloseChatTabAction implements Action {

   private final CloseTabAction parent;


   CloseChatTabAction(CloseTabAction menu) {
      this.parent = menu;
   }

   public final void execute() {
      CloseTabAction.getOwner(this.parent).removeItem(CloseTabAction.getOwner(this.parent).getItemAt(CloseTabAction.getOwner(this.parent).selectedIndex));
   }
}
