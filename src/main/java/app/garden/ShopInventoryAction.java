package app.garden;

/**
 * "Kho" of the shop: closes the shop and opens the warehouse in its place.
 */
public final class ShopInventoryAction implements Action {

    private final ShopScreen screen;

    ShopInventoryAction(ShopScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        // Closed first, so the warehouse opens with the shop already gone.
        this.screen.close();
        GameState.getInstance().showWarehouse();
    }
}
