/*
 * Tills the plot chosen by selection[0]. A plot whose plant state is -49 is cleared at once: an
 * effect starts near its cell, the plant is reset locally, and sendSow goes out with flower id -1.
 * Any other plot first shows a confirmation that runs ClearPlotAction.
 */
package app.garden;

import app.garden.main.GameCanvas;
import game.ClearPlotAction;

public final class TillAction implements Action {
   private final GameState state;

   TillAction(GameState screen) {
      super();
      this.state = screen;
   }

   public final void execute() {
      if (this.state.plots[this.state.selection[0]].plant.state == -49) {
         int index = this.state.selection[0];
         // Plots run six per row, so plot 14 uses colX[2] and rowY[2].
         int x = this.state.colX[index % 6];
         int y = this.state.rowY[index / 6];
         Effect effect;
         (effect = new Effect()).start(0, x - 10, y - 40);
         this.state.effects.addElement(effect);
         this.state.plots[this.state.selection[0]].plant.reset();
         PacketSender.getInstance().sendSow(this.state.selection[0], -1);
      } else {
         GameCanvas.showConfirm("Bạn có muốn phá cây trồng", new ClearPlotAction(this));
      }
   }

   public static GameState getState(TillAction action) {
      return action.state;
   }
}
