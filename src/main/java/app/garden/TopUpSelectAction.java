package app.garden;

import app.garden.main.SkyGardenMidlet;

/**
 * "Chọn" in the top-up list: sends the chosen option's text message (its text to its number,
 * the hint) and tells whether it went out.
 */
public final class TopUpSelectAction implements Action {

   /**
    * The screen argument is unused.
    */
   public TopUpSelectAction(GameState screen) {
   }

   public final void execute() {
      WrappedLabel option = (WrappedLabel) ListScreen.getInstance().getSelectedItem();
      // With nothing selected, no message is sent and nothing is shown.
      if (option != null) {
         SkyGardenMidlet.sendSMS(option.text, option.hint, new SendSuccessAction(null), new SendFailedAction(null));
      }
   }
}
