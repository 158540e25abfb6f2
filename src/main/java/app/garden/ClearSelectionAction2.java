package app.garden;

public final class ClearSelectionAction2 implements Action {

   private final MainMenuAction menu;


   ClearSelectionAction2(MainMenuAction menu) {
      this.menu = menu;
   }

   /**
    * Returns the owner of the menu to its inventory menu.
    */
   public final void execute() {
      MainMenuAction.getOwner(this.menu).showShop();
   }
}
