package app.garden;

import javax.microedition.lcdui.Graphics;

/**
 * Draws the first flower sprite centred on the point instead of its label text.
 */
public final class FlowerButton extends Button {

   public FlowerButton(GameState screen, String label, Action action) {
      super(label, action);
   }

   public final void draw(Graphics graphics, int x, int y) {
      // Offsets 16 and 15 centre the flower on x, y; the label is not drawn.
      SpriteBank.instance.drawFlower(graphics, 0, x - 16, y - 15, 0);
   }
}
