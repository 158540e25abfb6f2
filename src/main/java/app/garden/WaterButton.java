/*
 * A menu button that ignores its label when drawn and shows sprite icon 3, 10 pixels up and left
 * of the point.
 */
package app.garden;

import javax.microedition.lcdui.Graphics;

public final class WaterButton extends Button {

   WaterButton(GameState screen, String label, Action action) {
      super(label, action);
   }

   public final void draw(Graphics graphics, int x, int y) {
      SpriteBank.instance.drawIcon(graphics, 3, x - 10, y - 10, 0);
   }
}
