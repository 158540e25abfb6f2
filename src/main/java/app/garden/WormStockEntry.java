package app.garden;

import javax.microedition.lcdui.Graphics;

/**
 * Owned worm stack (category 4): catalog id, quantity and name, drawn from the worm sheet.
 */
public final class WormStockEntry extends ItemCard {

   /**
    * Same placement as WormInfo: item ids start at 1 on the worm sheet, drawn 10 px up and left.
    */
   public final void paintIcon(Graphics g, int x, int y) {
      SpriteBank.instance.drawWorm(g, this.itemId - 1, x - 10, y - 10, 0);
   }
}
