package app.garden;

/**
 * Closes the card it was built with.
 */
public final class ItemCloseAction implements Action {

    private final Card screen;


    ItemCloseAction(Card screen) {
        this.screen = screen;
    }

    public final void run() {
        this.screen.close();
    }
}
