/*
 * Starts moving the storage slot chosen by selection[1]: it flags that slot, switches the state
 * into move mode, and records the slot as pendingSlot.
 */
package app.garden;

public final class SelectSlotAction implements Action {
   private final GameState state;

   SelectSlotAction(GameState screen) {
      super();
      this.state = screen;
   }

   public final void execute() {
      this.state.storageSlots[this.state.selection[1]].moving = true;
      GameState.setMoveMode(this.state, true);
      this.state.pendingSlot = this.state.selection[1];
   }
}
