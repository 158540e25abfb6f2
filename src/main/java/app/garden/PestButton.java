/*
 * Button drawn as frame 5 of the icon sprite, offset 10 pixels up and left of the given point.
 */
package app.garden;

import javax.microedition.lcdui.Graphics;

public final class PestButton extends Button {
   public final void draw(Graphics graphics, int x, int y) {
      SpriteBank.instance.drawIcon(graphics, 5, x - 10, y - 10, 0);
   }

   PestButton(GameState screen, String label, Action action) {
      super(label, action);
   }
}
