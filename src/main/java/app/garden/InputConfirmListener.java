/*
 * Handles the commands of a native `TextBox` used to edit one `Card`. Only the "OK" command copies
 * the typed string into the card. Every command, including cancel, hands the display back to the
 * game canvas.
 */
package app.garden;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

public final class InputConfirmListener implements CommandListener {

    private final TextBox input;
    private final Card field;


    InputConfirmListener(Card field, TextBox input) {
        this.field = field;
        this.input = input;
    }

    public final void commandAction(Command command, Displayable displayable) {
        if (command.getLabel().equals("OK")) {
            this.field.setText(this.input.getString());
        }

        Display.getDisplay(Card.midlet).setCurrent(Card.gameCanvas);
        // Full-screen mode is set again after the canvas is made current once more.
        Card.gameCanvas.setFullScreenMode(true);
    }
}
