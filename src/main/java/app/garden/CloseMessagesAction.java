package app.garden;

import game.MessageMenuAction;

/**
 * Closes the chat screen the menu belongs to ("Đóng").
 */
public final class CloseMessagesAction implements Action {

   private final MessageMenuAction parent;


   CloseMessagesAction(MessageMenuAction menu) {
      this.parent = menu;
   }

   public final void execute() {
      // The screen is looked up through the menu each time the action runs.
      MessageMenuAction.getOwner(this.parent).close();
   }
}
