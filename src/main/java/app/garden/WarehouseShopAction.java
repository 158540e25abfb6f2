package app.garden;

/**
 * "Cửa hàng" of the warehouse: closes the warehouse and opens the shop in its place.
 */
public final class WarehouseShopAction implements Action {

    private final WarehousePanel panel;

    WarehouseShopAction(WarehousePanel panel) {
        this.panel = panel;
    }

    public final void execute() {
        // Closed first, so the shop opens with the warehouse already gone.
        this.panel.close();
        GameState.getInstance().showShop();
    }
}
