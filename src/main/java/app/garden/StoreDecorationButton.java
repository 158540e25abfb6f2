/*
 * A menu button that ignores its label when drawn and shows sprite icon 13, 10 pixels up and left
 * of the point.
 */
package app.garden;

import javax.microedition.lcdui.Graphics;

public final class StoreDecorationButton extends Button {

   StoreDecorationButton(GameState screen, String label, Action action) {
      super(label, action);
   }

   public final void draw(Graphics graphics, int x, int y) {
      SpriteBank.instance.drawIcon(graphics, 13, x - 10, y - 10, 0);
   }
}
