package app.garden;

import javax.microedition.lcdui.Graphics;

public final class FloatingText extends BaseEffect {

   private int frame;
   private String text;
   private int color;


   /**
    * Resets the frame; the last argument is ignored, and counter is left as setRange sets it.
    */
   public final void start(String text, int x, int y, int color, int unused) {
      super.setRange(x, y);
      this.text = text;
      this.frame = 0;
      this.color = color;
   }

   public final void paint(Graphics g) {
      if(this.active) {
         // frame is passed to drawText as its sixth argument.
         Draw.drawString(g, this.text, this.range.x, this.range.y, this.color, this.frame, 2);
      }

   }

   public final void update() {
      if(this.active) {
         // drift upwards and disappear after 20 frames
         this.range.y -= 2;
         ++this.scrollIndex;
         if(this.scrollIndex > 20) {
            this.active = false;
         }
      }

   }
}
