/*
 * Starts moving the plot held in selection[0]: it marks that plot as moving, turns on move mode
 * and records it as the pending slot.
 */
package app.garden;

public final class SelectPlotAction implements Action {

   private final GameState parent;


   SelectPlotAction(GameState screen) {
      this.parent = screen;
   }

   public final void execute() {
      this.parent.plots[this.parent.selection[0]].moving = true;
      GameState.setMoveMode(parent,true);
      this.parent.pendingSlot = this.parent.selection[0];
   }
}
