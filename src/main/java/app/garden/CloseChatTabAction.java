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
      // Removes whichever tab is selected when the action runs, not when the menu was built.
      MessageMenuAction.getOwner(this.parent).removeTab(MessageMenuAction.getOwner(this.parent).getTab(MessageMenuAction.getOwner(this.parent).selectedTab));
   }
}
