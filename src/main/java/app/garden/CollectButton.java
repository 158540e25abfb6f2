package app.garden;

import javax.microedition.lcdui.Graphics;

/**
 * Draws icon 14 (the coin bubble) centred on the point instead of its label text.
 */
public final class CollectButton extends Button {

   public CollectButton(GameState screen, String label, Action action) {
      // label is kept by Button but never drawn, since draw is overridden.
      super(label, action);
   }

   public final void draw(Graphics graphics, int x, int y) {
      SpriteBank.instance.drawIcon(graphics, 14, x - 10, y - 10, 0);
   }
}
