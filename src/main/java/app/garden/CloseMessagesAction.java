package app.garden;

import game.CloseTabAction;

/**
 * Closes the chat screen the menu belongs to ("Đóng").
 */
public final class CloseMessagesAction implements Action {

   private final CloseTabAction parent;


   CloseMessagesAction(CloseTabAction menu) {
      this.parent = menu;
   }

   public final void execute() {
      CloseTabAction.getOwner(this.parent).close();
   }
}
