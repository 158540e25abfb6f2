package app.garden;

public final class ResetGameAction implements Action {

   ResetGameAction(MainMenuAction menu) {
   }

   /**
    * Resets the farm screen, then opens the overview.
    */
   public final void execute() {
      GameState.getInstance();
      GameState.showSettings();
   }
}
