package app.garden;

import javax.microedition.lcdui.Graphics;

/**
 * Draws the first pot icon centred on the point instead of its label text.
 */
public final class PotButton extends Button {

   public PotButton(GameState screen, String label, Action action) {
      super(label, action);
   }

   /**
    * Pot frames use an 11-pixel offset, not the 10 of the icon buttons; frame 0 is drawn.
    */
   public final void draw(Graphics graphics, int x, int y) {
      SpriteBank.instance.drawPot(graphics, 0, x - 11, y - 11, 0);
   }
}
