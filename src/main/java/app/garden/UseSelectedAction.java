package app.garden;

/**
 * Removes the entry at the parent's selectedIndex from the object getParent returns.
 */
public final class UseSelectedAction implements Action {

   private final ItemMenu parent;


   UseSelectedAction(ItemMenu menu) {
      this.parent = menu;
   }

   public final void execute() {
      ItemMenu.getParent(this.parent).removeItem(ItemMenu.getParent(this.parent).getItemAt(ItemMenu.getParent(this.parent).selectedIndex));
   }
}
