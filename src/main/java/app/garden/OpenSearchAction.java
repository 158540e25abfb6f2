package app.garden;

import game.FriendSearchScreen;

public final class OpenSearchAction implements Action {

   OpenSearchAction(FriendMenu menu) {
   }

   /**
    * Resets the list panel, creates the friend search screen on first use, then opens it.
    */
   public final void execute() {
      // The list panel is reset before the search screen takes over.
      ListScreen.getInstance().close();
      // The search screen is kept in a static field, so its state carries over between openings.
      if(FriendSearchScreen.current == null) {
         FriendSearchScreen.current = new FriendSearchScreen();
      }

      FriendSearchScreen.current.onEnter();
   }
}
