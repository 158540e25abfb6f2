package app.garden;

import javax.microedition.lcdui.Graphics;

public final class FloatingText extends BaseEffect {

   private int style;
   private String text;
   private int color;


   /**
    * Resets the style; the last argument is ignored, and elapsed is restarted by setRange.
    */
   public final void start(String text, int x, int y, int color, int unused) {
      super.setRange(x, y);
      this.text = text;
      this.style = 0;
      this.color = color;
   }

   public final void paint(Graphics g) {
      if(this.active) {
         // style 0: the text is drawn without an outline.
         Draw.drawString(g, this.text, this.range.x, this.range.y, this.color, this.style, 2);
      }

   }

   public final void update() {
      if(this.active) {
         // drift upwards and disappear after 20 frames
         this.range.y -= 2;
         ++this.elapsed;
         if(this.elapsed > 20) {
            this.active = false;
         }
      }

   }
}
