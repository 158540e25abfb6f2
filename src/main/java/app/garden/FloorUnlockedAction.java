package app.garden;

/**
 * OK on "a new cloud floor is open": adds the new row of plots to the farm.
 */
public final class FloorUnlockedAction implements Action {

   private final GameState parent;

   public FloorUnlockedAction(GameState screen) {
      this.parent = screen;
   }

   public final void execute() {
      // The farm grows only once the player confirms the message.
      this.parent.expandFarm();
   }
}
