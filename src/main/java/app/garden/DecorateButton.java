/*
 * Button drawn as frame 2 of the tiny sprite, offset 10 pixels up and left of the given point.
 */
package app.garden;

import javax.microedition.lcdui.Graphics;

public final class DecorateButton extends Button {
   public final void draw(Graphics graphics, int x, int y) {
      SpriteBank.instance.drawTiny(graphics, 2, x - 10, y - 10, 0);
   }

   DecorateButton(GameState screen, String label, Action action) {
      super(label, action);
   }
}
