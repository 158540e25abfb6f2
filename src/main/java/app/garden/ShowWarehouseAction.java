package app.garden;

public final class ShowWarehouseAction implements Action {

   /**
    * Used only to reach its owner through MainMenuAction.getOwner.
    */
   private final MainMenuAction menu;


   ShowWarehouseAction(MainMenuAction menu) {
      this.menu = menu;
   }

   /**
    * Opens the warehouse of the menu's owner.
    */
   public final void execute() {
      MainMenuAction.getOwner(this.menu).showWarehouse();
   }
}
