/*
 * A labelled menu entry that pairs its text with the Action to run; draw renders that label at the
 * given point.
 */
package app.garden;

import javax.microedition.lcdui.Graphics;

public class Button {

   public String label;
   public Action action;


   public Button(String label, Action action) {
      this.label = label;
      this.action = action;
   }

   public void draw(Graphics g, int x, int y) {
      Draw.drawString(g, this.label, x, y, 3801118, 2);
   }
}
