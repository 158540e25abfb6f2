package app.garden;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Base for lists that become active once a range is set.
 */
abstract public class ListPanel {

   protected Vector items = new Vector();
   public boolean active = false;
   public Range range = new Range();
   protected int scrollIndex;


   /**
    * Setting a range activates the list and resets scrolling to the top.
    */
   public void setRange(int start, int end) {
      this.active = true;
      this.range.x = start;
      this.range.y = end;
      this.scrollIndex = 0;
   }

   abstract public void update();

   abstract public void paint(Graphics g);
}
