/*
 * Draws the caption inside a catalog area, wrapped onto one or more lines.
 */
package app.garden;

import javax.microedition.lcdui.Graphics;

public final class WrappedLabel extends CatalogItem {

   public String caption;
   public String text;
   public String hint;


   public final void paintArea(Graphics g, int x, int y, int width, int height) {
      String[] wrapped = Draw.wrapper.wrap(this.caption, width - 4);
      // Lines go at the fixed x 27 whatever x is passed. A single line sits at y + 18; wrapped
      // lines start at y + 11 and step 15 px, so three lines land at y + 11, y + 26 and y + 41.
      int lineY = y + 18;
      if(wrapped.length >= 2) {
         // multi-line text starts a little higher
         lineY -= 7;
         int count = wrapped.length;

         for(int i = 0; i < count; ++i) {
            String line = wrapped[i];
            Draw.drawString(g, line, 27, lineY, 16776960, 0, 6);
            lineY += 15;
         }

      } else {
         Draw.drawString(g, this.caption, 27, lineY, 16776960, 0, 6);
      }
   }
}
