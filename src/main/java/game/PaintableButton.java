package game;

import app.garden.Action;

import javax.microedition.lcdui.Graphics;

/**
 * A menu item that draws its toy icon where the label text would go.
 */
public final class PaintableButton extends MenuItem
{
    private final ToyItem icon;

    /**
     * Replaces text drawing, so the label passed to the constructor is never painted.
     */
    public void draw(Graphics g, int x, int y)
    {
        icon.drawIcon(g, x, y);
    }

    PaintableButton(ShowItemListAction listAction, String label, Action action, ToyItem toyItem)
    {
        super(label, action);
        icon = toyItem;
    }
}
