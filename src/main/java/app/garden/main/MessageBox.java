package app.garden.main;

import app.garden.Button;
import app.garden.Dialog;
import app.garden.Draw;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The modal dialog of the canvas: a text and a row of buttons (none for the wait box). Left/right
 * choose a button, fire or the left soft key runs it, the right soft key runs the last one.
 */
public final class MessageBox {

    public boolean visible;
    public String[] lines;
    private Vector buttons;
    private int selected;

    public final void show(String text, Vector buttons) {
        // Wrapped 16 px narrower than the panel to leave side margins.
        this.lines = Draw.wrapper.wrap(text, GameCanvas.panelWidth - 16);
        this.buttons = buttons;
        this.selected = 0;
        this.visible = true;
    }

    /**
     * 16 px per line, plus 36 for a button row or 16 without one. For example, three lines with
     * buttons give 84.
     */
    private int height() {
        return this.lines.length * 16 + (this.buttons.size() > 0 ? 36 : 16);
    }

    public final void handleInput() {
        int count = this.buttons.size();
        // A wait box takes no input; only code closes it.
        if (count == 0) return;
        boolean[] keys = GameCanvas.keys;
        // Left and right wrap around at both ends.
        if (keys[4]) this.selected = (this.selected + count - 1) % count;
        if (keys[6]) this.selected = (this.selected + 1) % count;
        if (GameCanvas.pointerPressed) {
            // The tap row is 24 px high, ending 2 px above the box bottom. With a 200 px panel and
            // two buttons, a tap 130 px in picks button 1. Taps elsewhere do nothing.
            int cell = GameCanvas.panelWidth / count;
            int left = GameCanvas.halfWidth - GameCanvas.panelWidth / 2;
            int top = GameCanvas.halfHeight + height() / 2 - 26;
            if (GameCanvas.hitTest(left, top, GameCanvas.panelWidth, 24)) run((GameCanvas.pointerX - left) / cell);
        } else if (keys[5] || keys[12]) run(this.selected);
        else if (keys[13]) run(count - 1);
    }

    private void run(int index) {
        // Hidden before the action runs, so an action that opens a new dialog keeps it visible.
        this.visible = false;
        Button button = (Button) this.buttons.elementAt(index);
        if (button.action != null) button.action.execute();
    }

    public final void paint(Graphics g) {
        if (!this.visible) return;
        int h = height();
        int left = GameCanvas.halfWidth - GameCanvas.panelWidth / 2;
        int top = GameCanvas.halfHeight - h / 2;
        Dialog.drawBox(g, left, top, GameCanvas.panelWidth, h);
        for (int i = 0; i < this.lines.length; i++) {
            Draw.drawString(g, this.lines[i], GameCanvas.halfWidth, top + 8 + i * 16, 3801118, 2);
        }
        int count = this.buttons.size();
        for (int i = 0; i < count; i++) {
            int cell = GameCanvas.panelWidth / count;
            if (i == this.selected) Dialog.drawSelection(g, left + i * cell + 4, top + h - 26, cell - 8, 20);
            ((Button) this.buttons.elementAt(i)).draw(g, left + i * cell + cell / 2, top + h - 23);
        }
    }
}
