package app.garden;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Fertilizer catalog entry (kind 5, record "ListFertilizerInfo"): its tooltip lists the name and
 * each price above zero; the icon comes from the fertilizer sheet.
 */
public final class Fertilizer extends CatalogItem {

   public byte strength;
   public short duration;

   /**
    * Rebuilds the tooltip from scratch, then sizes the box to fit its lines.
    */
   public final void clearLines() {
      if(this.lines != null) {
         this.lines.removeAllElements();
      }
      this.lines = new Vector();
      this.lines.addElement(this.name);
      if(this.prices[0] > 0) {
         this.lines.addElement("Gold " + this.prices[0]);
      }
      if(this.prices[1] > 0) {
         this.lines.addElement("Dina " + this.prices[1]);
      }
      // Starts below any real width; the name line is always added, so this ends as the widest
      // line.
      int maxWidth = -999;
      for(int i = 0; i < this.lines.size(); ++i) {
         maxWidth = Math.max(maxWidth, Draw.font.measure((String)this.lines.elementAt(i)));
      }
      // 10 pixels of padding per side: a widest line of 60 gives width 80. The height stays 70
      // whatever the line count.
      this.width = maxWidth + 20;
      this.height = 70;
   }

   public final void paintIcon(Graphics g, int x, int y) {
      // Item ids start at 1 and the sheet at 0, hence the minus one.
      SpriteBank.instance.drawFertilizer(g, this.itemId - 1, x - 10, y - 10, 0);
   }
}
