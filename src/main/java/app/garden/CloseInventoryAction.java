package app.garden;

/**
 * Closes the object the menu's getParent returns.
 */
public final class CloseInventoryAction implements Action {

   private final ItemMenu parent;


   CloseInventoryAction(ItemMenu menu) {
      this.parent = menu;
   }

   public final void execute() {
      ItemMenu.getParent(this.parent).close();
   }
}
