/*
 * Describes a catalog pot as text lines and an icon. clearLines rebuilds the name, price and boost
 * lines from the fields and sizes the item from the widest one, so it must run again after those
 * fields change. paintIcon draws the pot over the water image.
 */
package app.garden;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PotInfo extends CatalogItem {

   public byte level;
   public short growthCut;
   public short rate;
   public short bonus;
   public short power;
   public short expBoost;
   public short goldBoost;
   public int gold;
   public short growTime;


   public final void paintArea(Graphics g, int x, int y, int width, int height) {}

   /**
    * Builds name, one price line, then the three boost lines from power, expBoost and goldBoost.
    */
   public final void clearLines() {
      if(this.lines != null) {
         this.lines.removeAllElements();
         this.lines = null;
      }

      this.lines = new Vector();
      this.lines.addElement(this.name);
      // Follows the same price rule as the animal item: "Gold 10 Dina 5" with both prices, a
      // leading space with only Dina, and an empty line with neither.
      String priceLine = "";
      if(this.prices[0] > 0) {
         priceLine = new StringBuffer().append(priceLine).append("Gold ").append(this.prices[0]).toString();
      }

      if(this.prices[1] > 0) {
         priceLine = new StringBuffer().append(priceLine).append(" Dina ").append(this.prices[1]).toString();
      }

      this.lines.addElement(priceLine);
      // Example: power 15 gives "Giảm 15% Phát triển". The three boost lines are always added, so
      // the list always has five lines.
      this.lines.addElement(new StringBuffer().append("Giảm ").append(this.power).append("% ").append("Phát triển").toString());
      this.lines.addElement(new StringBuffer().append("Tăng ").append(this.expBoost).append("% ").append("Kinh nghiệm").toString());
      this.lines.addElement(new StringBuffer().append("Tăng ").append(this.goldBoost).append("% ").append("Gold").toString());
      int maxWidth = -999;
      int size = this.lines.size();

      for(int i = 0; i < size; ++i) {
         String line = (String)this.lines.elementAt(i);
         int lineWidth;
         if((lineWidth = Draw.font.measure(line)) > maxWidth) {
            maxWidth = lineWidth;
         }
      }

      // Adds 10 px of padding per side; the height is fixed at 85.
      this.width = maxWidth + 20;
      this.height = 85;
   }

   public final void paintIcon(Graphics g, int x, int y) {
      // Water image is centred with the pot icon on top.
      g.drawImage(SpriteBank.instance.waterImage, x, y, Graphics.HCENTER | Graphics.VCENTER);
      // iconId is one-based; the pot is drawn 11 px left of and 15 px above the centre point.
      SpriteBank.instance.drawPot(g, this.iconId - 1, x - 11, y - 15, 0);
   }
}
