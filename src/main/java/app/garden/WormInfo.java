/*
 * Describes a catalog worm as text lines and an icon. clearLines rebuilds the lines from the name
 * and prices and sizes the item from the widest one, and paintIcon draws the worm sprite.
 */
package app.garden;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class WormInfo extends CatalogItem {

   public short stamina;

   public final void paintArea(Graphics g, int x, int y, int width, int height) {}

   /**
    * Rebuilds the lines: name, then a price line for each price above zero, gold first.
    */
   public final void clearLines() {
      if(this.lines != null) {
         this.lines.removeAllElements();
         this.lines = null;
      }

      this.lines = new Vector();
      this.lines.addElement(this.name);
      // Unlike the animal and pot items, each price gets its own line: prices 0 and 5 give just
      // the name and "Dina 5".
      if(this.prices[0] > 0) {
         this.lines.addElement(new StringBuffer().append("Gold ").append(this.prices[0]).toString());
      }

      if(this.prices[1] > 0) {
         this.lines.addElement(new StringBuffer().append("Dina ").append(this.prices[1]).toString());
      }

      int maxWidth = -999;
      int size = this.lines.size();

      for(int i = 0; i < size; ++i) {
         String line = (String)this.lines.elementAt(i);
         int lineWidth;
         if((lineWidth = Draw.font.measure(line)) > maxWidth) {
            maxWidth = lineWidth;
         }
      }

      // Adds 10 px of padding per side; the height is fixed at 70.
      this.width = maxWidth + 20;
      this.height = 70;
   }

   public final void paintIcon(Graphics g, int x, int y) {
      // iconId is one-based; the sprite is drawn 10 px left of and 10 px above the given point.
      SpriteBank.instance.drawWorm(g, this.iconId - 1, x - 10, y - 10, 0);
   }
}
