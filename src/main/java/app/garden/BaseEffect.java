package app.garden;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Base for the farm's effects, which become active once a range (their origin) is set.
 */
abstract public class BaseEffect {

   protected Vector items = new Vector();
   public boolean active = false;
   public Range range = new Range();
   /**
    * Frames since the last setRange; advancing it is left to subclasses.
    */
   protected int elapsed;


   /**
    * Setting a range activates the effect and restarts its frame count (elapsed).
    */
   public void setRange(int x, int y) {
      this.active = true;
      this.range.x = x;
      this.range.y = y;
      this.elapsed = 0;
   }

   /**
    * Subclasses supply stepping and drawing; active is never cleared here.
    */
   abstract public void update();

   abstract public void paint(Graphics g);
}
