package app.garden;

import game.MessageMenuAction;

/**
 * Removes the selected chat tab of the menu's chat screen.
 */
public final class CloseChatTabAction implements Action {

   private final MessageMenuAction parent;


   CloseChatTabAction(MessageMenuAction menu) {
      this.parent = menu;
   }

   public final void execute() {
      MessageMenuAction.getOwner(this.parent).removeItem(MessageMenuAction.getOwner(this.parent).getItemAt(MessageMenuAction.getOwner(this.parent).selectedIndex));
   }
}
