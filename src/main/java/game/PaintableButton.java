package game;

import app.garden.Action;

import javax.microedition.lcdui.Graphics;

/**
 * A menu item that draws its spinner icon where the label text would go.
 */
public final class PaintableButton extends MenuItem
{
    private final SpinnerIcon icon;

    /**
     * Replaces text drawing, so the label passed to the constructor is never painted.
     */
    public void draw(Graphics g, int x, int y)
    {
        icon.drawIcon(g, x, y);
    }

    PaintableButton(ShowItemListAction showitemlistaction, String s, Action action, SpinnerIcon spinnericon)
    {
        super(s, action);
        icon = spinnericon;
    }
}
