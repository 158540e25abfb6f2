/*
 * Button drawn as frame 6 of the icon sprite, offset 10 pixels up and left of the given point.
 */
package app.garden;

import javax.microedition.lcdui.Graphics;

public final class TillButton extends Button {
   public final void draw(Graphics graphics, int x, int y) {
      SpriteBank.instance.drawIcon(graphics, 6, x - 10, y - 10, 0);
   }

   TillButton(GameState screen, String label, Action action) {
      super(label, action);
   }
}
