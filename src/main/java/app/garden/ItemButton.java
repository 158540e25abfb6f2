/*
 * A button that shifts its label 11 px to the right and paints a list entry's icon half the
 * label's width to the left of x.
 */
package app.garden;

import game.ListEntry;

import javax.microedition.lcdui.Graphics;

public final class ItemButton extends Button {

    private final ListEntry item;


    public ItemButton(Action owner, String label, Action action, ListEntry item) {
        super(label, action);
        this.item = item;
    }

    public final void draw(Graphics g, int x, int y) {
        super.draw(g, x + 11, y);
        this.item.paintIcon(g, x - Draw.font.measure(this.label) / 2 + 1, y + 8);
    }
}
