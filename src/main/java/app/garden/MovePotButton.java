/*
 * Button drawn as icon 9 from the icon sprites, 10 pixels up and left of the given point, instead
 * of the base drawing. The label and action go to Button.
 */
package app.garden;

import javax.microedition.lcdui.Graphics;

public final class MovePotButton extends Button
{
    public MovePotButton(final GameState gameState, final String label, final Action action) {
        super(label, action);
    }
    
    @Override
    public final void draw(final Graphics graphics, final int x, final int y) {
        SpriteBank.instance.drawIcon(graphics, 9, x - 10, y - 10, 0);
    }
}
