package app.garden.main;

import app.garden.Button;
import app.garden.Dialog;
import app.garden.Draw;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * The popup menu of buttons that the soft keys and the screens open: up/down move, fire or the left
 * soft key runs the selected entry, the right soft key or a tap outside closes it.
 */
public final class PopupMenu {

    public boolean visible;
    private Vector items;
    private int selected;
    private int x;
    private int y;
    private int anchor;
    private static final int ROW = 20;

    /** side 0 opens above the left soft key, 1 above the right one. */
    public final void show(Vector items, int side) {
        // Side 0 anchors at the left edge, and any other value at the right edge. The bottom sits
        // 25 px above the screen bottom.
        show(items, side == 0 ? 0 : GameCanvas.screenWidth, GameCanvas.screenHeight - 25, side == 0 ? Graphics.BOTTOM | Graphics.LEFT : Graphics.BOTTOM | Graphics.RIGHT);
    }

    /** anchor as in Graphics: LEFT/RIGHT/HCENTER with BOTTOM (the menu grows upwards from y). */
    public final void show(Vector items, int x, int y, int anchor) {
        this.items = items;
        this.x = x;
        this.y = y;
        this.anchor = anchor;
        this.selected = 0;
        // An empty list never opens, so handleInput never takes a modulo by zero.
        this.visible = items.size() > 0;
    }

    private int width() {
        // At least 60 px wide, otherwise the widest label plus 30.
        int w = 60;
        for (int i = 0; i < this.items.size(); i++) {
            int textWidth = Draw.font.measure(((Button) this.items.elementAt(i)).label) + 30; // room for an item button's icon and its shifted label
            if (textWidth > w) w = textWidth;
        }
        return w;
    }

    private int left() {
        int w = width();
        if ((this.anchor & Graphics.RIGHT) != 0) return this.x - w;
        // FertilizerListAction passes 32, BOTTOM alone, and that lands here to centre the menu.
        if ((this.anchor & Graphics.LEFT) == 0) return this.x - w / 2; // HCENTER, or BOTTOM alone (the item lists at halfWidth)
        return this.x;
    }

    private int top() {
        // The box grows upward by 20 px per row plus 6. Three rows at y 295 give a top of 229.
        return this.y - this.items.size() * ROW - 6;
    }

    public final void handleInput() {
        boolean[] keys = GameCanvas.keys;
        int count = this.items.size();
        if (keys[2]) this.selected = (this.selected + count - 1) % count;
        if (keys[8]) this.selected = (this.selected + 1) % count;
        if (GameCanvas.pointerPressed) {
            // Rows begin 3 px inside the box; a tap outside them closes the menu without running
            // anything.
            if (GameCanvas.hitTest(left(), top() + 3, width(), count * ROW)) {
                // A tap 45 px below the top selects row (45 - 3) / 20 = 2.
                this.selected = (GameCanvas.pointerY - top() - 3) / ROW;
                select();
            } else this.visible = false;
        } else if (keys[5] || keys[12]) select();
        else if (keys[13]) this.visible = false;
    }

    private void select() {
        // Hidden before the action runs, so the action may open another menu.
        this.visible = false;
        Button button = (Button) this.items.elementAt(this.selected);
        if (button.action != null) button.action.execute();
    }

    public final void paint(Graphics g) {
        if (!this.visible) return;
        int left = left();
        int top = top();
        int w = width();
        Dialog.drawBox(g, left, top, w, this.items.size() * ROW + 6);
        for (int i = 0; i < this.items.size(); i++) {
            int rowY = top + 3 + i * ROW;
            if (i == this.selected) Dialog.drawSelection(g, left + 3, rowY, w - 6, ROW);
            ((Button) this.items.elementAt(i)).draw(g, left + w / 2, rowY + 3);
        }
    }
}
