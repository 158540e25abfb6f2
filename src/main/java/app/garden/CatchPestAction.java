package app.garden;

import app.garden.main.GameCanvas;

/**
 * Sends the catch request for the selected plot only when the plot holds a pest and an
 * owned animal with the same id exists; otherwise it shows a dialog.
 */
public class CatchPestAction implements Action {
   private final GameState state;

   protected CatchPestAction(GameState screen) {
      super();
      this.state = screen;
   }

   public void execute() {
      Slot slot;
      // An id of -1 marks an empty plot and is rejected before the pest flag is read.
      if ((slot = this.state.plots[this.state.selection[0]]).plant.pestId != -1 && slot.plant.attracted) {
         boolean found = false;
         // Only the owned animal list is searched; the first id match is enough.
         int count = this.state.animals.size();

         for(int i = 0; i < count; ++i) {
            Animal animal;
            if (slot.plant.pestId == (animal = (Animal)this.state.animals.elementAt(i)).id) {
               found = true;
               break;
            }
         }

         if (found) {
            // The plot index goes out as a short after the owner id.
            PacketSender.getInstance().sendCatchPest(this.state.ownerId, this.state.selection[0]);
         } else {
            // Passing this lets the dialog callback reach the screen through getState.
            GameCanvas.showMessage("Không có chim thích hợp để bắt sâu, vui lòng mua tại cửa hàng", new LeaveToMenuAction(this));
         }
      } else {
         // Shown both for an empty plot and for a pest that is not attracted.
         GameCanvas.showMessage("Cây không có sâu");
      }
   }

   /**
    * Static accessor that gives the dialog callback its screen.
    */
   static GameState getState(CatchPestAction action) {
      return action.state;
   }
}
