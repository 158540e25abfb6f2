package app.garden;

import javax.microedition.lcdui.Graphics;

/**
 * Draws the level (sun) icon centred on the point instead of its label text.
 */
public final class UpgradeButton extends Button {

   public UpgradeButton(GameState screen, String label, Action action) {
      super(label, action);
   }

   public final void draw(Graphics graphics, int x, int y) {
      // The sun image is anchored at its centre, so unlike the icon buttons it needs no offset.
      graphics.drawImage(SpriteBank.instance.sunImage, x, y, Graphics.HCENTER | Graphics.VCENTER);
   }
}
