package app.garden;

/**
 * "Không" on an incoming friend request: answers the requester.
 */
public final class RejectFriendAction implements Action {

   private final PlayerInfo player;

   /**
    * The GameState argument is not kept. The -30 answer only needs the requester's id.
    */
   public RejectFriendAction(GameState screen, PlayerInfo player) {
      this.player = player;
   }

   public final void execute() {
      // false is the accept flag of -30.
      PacketSender.getInstance().sendFriendAnswer(this.player.id, false);
   }
}
