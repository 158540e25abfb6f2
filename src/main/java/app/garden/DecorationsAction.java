package app.garden;

/**
 * "Trang trí": switches the farm to its storage (decoration) row, where the selection and the
 * fire menu work on the storage slots; the right soft key becomes "Đóng" to switch back.
 */
public final class DecorationsAction implements Action {

    private final DecorMenuAction menu;

    public DecorationsAction(DecorMenuAction menu) {
        this.menu = menu;
    }

    public final void execute() {
        GameState owner = DecorMenuAction.getOwner(this.menu);
        // View mode 1 shows the storage row; the centre key is swapped for the close command so
        // the row can be left again.
        owner.viewMode = 1;
        owner.centerKey = GameState.getCloseCommand(owner);
    }
}
