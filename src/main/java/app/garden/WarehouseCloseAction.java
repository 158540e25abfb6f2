package app.garden;

/**
 * "Đóng" of the warehouse: back to the screen that opened it.
 */
public final class WarehouseCloseAction implements Action {

    /**
     * Fixed at construction; this action only ever closes this panel.
     */
    private final WarehousePanel panel;

    WarehouseCloseAction(WarehousePanel panel) {
        this.panel = panel;
    }

    public final void execute() {
        this.panel.close();
    }
}
