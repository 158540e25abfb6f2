package app.garden;

/**
 * Closes the card's in-game editing and opens the native text box on it (Card.close).
 */
public final class ItemCloseAction implements Action {

    private final Card screen;


    ItemCloseAction(Card screen) {
        this.screen = screen;
    }

    public final void execute() {
        this.screen.close();
    }
}
