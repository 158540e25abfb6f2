package app.garden;

/**
 * "Có" on the pot upgrade price: confirms the upgrade of the plot (phase 1 of -24); the reply
 * lands in GameState.upgradeSlot(1, ...).
 */
public final class ConfirmUpgradeAction implements Action {

   private final short slot;

   public ConfirmUpgradeAction(GameState screen, short slot) {
      this.slot = slot;
   }

   public final void execute() {
      // Byte 1 marks the confirm phase; the plot index follows as a short.
      PacketSender.getInstance().sendByteShort(1, this.slot);
   }
}
