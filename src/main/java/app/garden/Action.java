package app.garden;

/**
 * What a button, menu entry, dialog or callback runs.
 */
public interface Action {

    /**
     * Takes no arguments and returns nothing, so each implementation carries its own context.
     */
    void execute();
}
