package app.garden;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ToyInfo extends CatalogItem {

   public short uses;

   public final void paintArea(Graphics graphics, int x, int y, int w, int h) {
   }

   /**
    * Rebuilds the tooltip lines from scratch: the name first, then either the fixed text for icon
    * id -99 or one line per nonzero price.
    */
   public final void clearLines() {
      // Old lines are dropped before rebuilding, so repeated calls never duplicate entries.
      if(this.lines != null) {
         this.lines.removeAllElements();
         this.lines = null;
      }

      this.lines = new Vector();
      this.lines.addElement(this.name);
      // Entries with icon id -99 show no prices, only the fixed text.
      if(this.iconId == -99) {
         this.lines.addElement("M\u1edf t\u1ea7ng m\u00e2y m\u1edbi");
      } else {
         // Zero or negative prices add no line.
         if(this.prices[0] > 0) {
            this.lines.addElement(new StringBuffer().append("Gold ").append(this.prices[0]).toString());
         }

         if(this.prices[1] > 0) {
            this.lines.addElement(new StringBuffer().append("Dina ").append(this.prices[1]).toString());
         }
      }

      // The width is taken from the widest line plus a 20-pixel margin; the height stays fixed at
      // 70 whatever the line count.
      int maxWidth = -999;

      for(int lineIndex = 0; lineIndex < this.lines.size(); ++lineIndex) {
         String text = (String)this.lines.elementAt(lineIndex);
         int width;
         if((width = Draw.font.measure(text)) > maxWidth) {
            maxWidth = width;
         }
      }

      // The name line always exists, so maxWidth is a real measure: a 60-pixel name gives width
      // 80.
      this.width = maxWidth + 20;
      this.height = 70;
   }

   public final void paintIcon(Graphics graphics, int x, int y) {
      // Icon id -99 uses the cloud floor image; any other id is drawn as toy icon id-1.
      if(this.iconId == -99) {
         graphics.drawImage(SpriteBank.instance.cloudFloorImage, x - 10, y - 10, Graphics.TOP | Graphics.LEFT);
      } else {
         SpriteBank.instance.drawToy(graphics, this.iconId - 1, x - 10, y - 10, 0);
      }
   }
}
