package app.garden;

import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * One editable text line. Keys type into the focused field; its soft key opens the phone's native
 * text box, whose OK copies the text back (InputConfirmListener).
 */
public final class Card {

    /**
     * Must be set before openTextBox, which hands it to Display.getDisplay.
     */
    public static SkyGardenMidlet midlet;
    public static GameCanvas gameCanvas;
    public int x;
    public int y;
    public int width;
    public int height;
    public boolean focused;
    public Button command = new Button("Nhập", new OpenTextBoxAction(this));
    private String text = "";
    private int inputMode;
    private int blink;

    /** 0 text, 1 numeric, 2 password, 3 account. */
    public final void setInputMode(int mode) {
        this.inputMode = mode;
    }

    public final void setText(String text) {
        // null is stored as an empty string, so getText never returns null.
        this.text = text == null ? "" : text;
    }

    public final String getText() {
        return this.text;
    }

    public static boolean isValidChar(char c) {
        return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9' || c == '_' || c == '.';
    }

    public final void update() {
        // Counts 0 to 9; paint shows the caret during the first five of every ten updates.
        this.blink = (this.blink + 1) % 10;
    }

    public final void handleKey(int key) {
        if (key == -8 || key == 8) {
            if (this.text.length() > 0) this.text = this.text.substring(0, this.text.length() - 1);
        } else if (key >= 32 && key < 65535 && (this.inputMode != 1 || key >= '0' && key <= '9')) {
            this.text = this.text + (char) key;
        }
    }

    /** Opens the native text box on this field. */
    public final void openTextBox() {
        // Account mode 3 opens with ANY, like plain text.
        int constraints = this.inputMode == 1 ? TextField.NUMERIC : this.inputMode == 2 ? TextField.PASSWORD : TextField.ANY;
        // TextBox throws IllegalArgumentException when the current text exceeds 50 characters or
        // breaks the constraints.
        TextBox box = new TextBox("", this.text, 50, constraints);
        box.addCommand(new Command("OK", Command.OK, 1));
        box.addCommand(new Command("Hủy", Command.BACK, 2));
        box.setCommandListener(new InputConfirmListener(this, box));
        Display.getDisplay(midlet).setCurrent(box);
    }

    public final void paint(Graphics g) {
        g.setColor(this.focused ? 16777215 : 15658734);
        g.fillRect(this.x, this.y, this.width, this.height);
        g.setColor(3801118);
        g.drawRect(this.x, this.y, this.width - 1, this.height - 1);
        String shown = this.text;
        if (this.inputMode == 2) {
            shown = "";
            for (int i = 0; i < this.text.length(); i++) shown += "*";
        }
        if (this.focused && this.blink < 5) shown += "|";
        g.setClip(this.x, this.y, this.width, this.height);
        Draw.drawString(g, shown, this.x + 3, this.y + 1, 0, 0);
        // The clip is restored to the full screen, not to the caller's earlier clip.
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
    }
}
