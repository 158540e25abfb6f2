package app.garden;

/**
 * Marks the plot under selection[0], enters move mode, and remembers that plot as the pending
 * slot.
 */
public final class SelectSlotAction2 implements Action {

   private final FarmScreen parent;


   SelectSlotAction2(FarmScreen screen) {
      this.parent = screen;
   }

   public final void run() {
      this.parent.plots[this.parent.selection[0]].marked = true;
      FarmScreen.setMoveMode(parent,true);
      this.parent.pendingSlot = this.parent.selection[0];
   }
}
