/*
 * Describes a catalog animal as text lines and a drawn icon. clearLines rebuilds the lines from
 * the name, the prices and the worm entries that Session finds for itemId and foodId, then sizes
 * the item from the widest line, so it must run again after those fields change. paintIcon draws
 * the first frame of the animal's sprite sheet centred on the given point.
 */
package app.garden;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class AnimalInfo extends CatalogItem {

   public short itemId;
   public byte days;
   public short foodId;
   public byte expireDays;
   public int animalId;
   public short hunger;


   /**
    * Lines: name, prices, catch and food item names when found, then the hunger limit in days.
    */
   public final void clearLines() {
      if(this.lines != null) {
         this.lines.removeAllElements();
         this.lines = null;
      }

      this.lines = new Vector();
      this.lines.addElement(this.name);
      // When both prices are set, one line reads like "Gold 10 Dina 5". With only a Dina price the
      // line starts with a space, and with both at zero an empty line is still added.
      String priceLine = "";
      if(this.prices[0] > 0) {
         priceLine = new StringBuffer().append(priceLine).append("Gold ").append(this.prices[0]).toString();
      }

      if(this.prices[1] > 0) {
         priceLine = new StringBuffer().append(priceLine).append(" Dina ").append(this.prices[1]).toString();
      }

      this.lines.addElement(priceLine);
      WormInfo info;
      // A lookup that finds no worm skips its line, so the list holds three to five lines.
      if((info = Session.getInstance().findWorm(this.itemId)) != null) {
         this.lines.addElement(new StringBuffer().append("Bắt ").append(info.name).toString());
      }

      if((info = Session.getInstance().findWorm(this.foodId)) != null) {
         this.lines.addElement(new StringBuffer().append("Cho ăn 1 ").append(info.name).append(" /ngày").toString());
      }

      this.lines.addElement(new StringBuffer().append("Đói ").append(this.days).append(" ngày sẽ bay mất").toString());
      // Starts below any real width; the name line is always present, so the maximum always comes
      // from a measured line.
      int maxWidth = -999;
      int size = this.lines.size();

      for(int i = 0; i < size; ++i) {
         String line = (String)this.lines.elementAt(i);
         int lineWidth;
         if((lineWidth = Draw.font.measure(line)) > maxWidth) {
            maxWidth = lineWidth;
         }
      }

      // Adds 10 px of padding per side; the height stays 85 whatever the number of lines.
      this.width = maxWidth + 20;
      this.height = 85;
   }

   public final void paintArea(Graphics g, int x, int y, int width, int height) {}

   public final void paintIcon(Graphics g, int x, int y) {
      Image image;
      // the sheet holds four frames stacked vertically; draw the first
      int frameHeight = (image = SpriteBank.instance.animalImages[this.iconId - 1]).getHeight() / 4;
      // Icons 3, 4 and 5 are lifted 10, 8 and 8 px above the centred position; the others sit
      // exactly centred.
      if(this.iconId == 3) {
         g.drawRegion(image, 0, 0, image.getWidth(), frameHeight, 0, x - image.getWidth() / 2, y - frameHeight / 2 - 10, Graphics.TOP | Graphics.LEFT);
      } else if(this.iconId == 4) {
         g.drawRegion(image, 0, 0, image.getWidth(), frameHeight, 0, x - image.getWidth() / 2, y - frameHeight / 2 - 8, Graphics.TOP | Graphics.LEFT);
      } else if(this.iconId == 5) {
         g.drawRegion(image, 0, 0, image.getWidth(), frameHeight, 0, x - image.getWidth() / 2, y - frameHeight / 2 - 8, Graphics.TOP | Graphics.LEFT);
      } else {
         g.drawRegion(image, 0, 0, image.getWidth(), frameHeight, 0, x - image.getWidth() / 2, y - frameHeight / 2, Graphics.TOP | Graphics.LEFT);
      }
   }
}
