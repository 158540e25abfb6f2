package app.garden;

/**
 * "Có" on an incoming friend request: answers the requester.
 */
public final class AcceptFriendAction implements Action {

   private final ShopItem player;

   public AcceptFriendAction(GameState screen, ShopItem player) {
      this.player = player;
   }

   public final void execute() {
      PacketSender.getInstance().sendIntBool(this.player.id, true);
   }
}
