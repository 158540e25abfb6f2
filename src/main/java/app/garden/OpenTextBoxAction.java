package app.garden;

/**
 * Closes the card's in-game editing and opens the native text box on it (Card.openTextBox).
 */
public final class OpenTextBoxAction implements Action {

    /**
     * The card whose text the native text box edits.
     */
    private final Card field;


    OpenTextBoxAction(Card field) {
        this.field = field;
    }

    public final void execute() {
        this.field.openTextBox();
    }
}
