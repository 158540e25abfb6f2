package app.garden;

public final class ShowShopAction implements Action {

   /**
    * Kept only to reach its owner through MainMenuAction.getOwner.
    */
   private final MainMenuAction menu;


   ShowShopAction(MainMenuAction menu) {
      this.menu = menu;
   }

   /**
    * Opens the shop screen of the menu's owner.
    */
   public final void execute() {
      MainMenuAction.getOwner(this.menu).showShop();
   }
}
