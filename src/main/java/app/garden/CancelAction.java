package app.garden;

public final class CancelAction implements Action {

   private final MainMenuAction menu;


   CancelAction(MainMenuAction menu) {
      this.menu = menu;
   }

   /**
    * Returns the owner of the menu to its shop menu.
    */
   public final void execute() {
      MainMenuAction.getOwner(this.menu).showWarehouse();
   }
}
