package app.garden;

/**
 * "Có" on an incoming friend request: answers the requester.
 */
public final class AcceptFriendAction implements Action {

   private final PlayerInfo player;

   public AcceptFriendAction(GameState screen, PlayerInfo player) {
      this.player = player;
   }

   public final void execute() {
      PacketSender.getInstance().sendFriendAnswer(this.player.id, true);
      // The new friend joins a list already fetched, as onFriendResponse does on the asker's side.
      if (Session.getInstance().friends != null) {
         Session.getInstance().friends.addElement(this.player);
      }
   }
}
