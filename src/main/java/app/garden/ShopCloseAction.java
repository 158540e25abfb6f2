package app.garden;

/**
 * "Đóng" of the shop: back to the screen that opened it.
 */
public final class ShopCloseAction implements Action {

    /**
     * Fixed at construction, so this action always closes this one screen.
     */
    private final ShopScreen screen;

    ShopCloseAction(ShopScreen screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.close();
    }
}
