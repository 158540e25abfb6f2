package app.garden;

import javax.microedition.lcdui.Graphics;

/**
 * Draws itself with the item definition's own artwork in place of a plain label.
 */
public final class ItemButton extends Button {

    private final ItemDef panel;


    ItemButton(ItemListAction owner, String label, Action action, ItemDef panel) {
        super(label, action);
        this.panel = panel;
    }

    public final void draw(Graphics g, int x, int y) {
        this.panel.draw(g, x, y);
    }
}
