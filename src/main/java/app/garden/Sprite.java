/*
 * Cuts one image into equal frames stacked vertically and draws either a chosen frame or the next
 * one in turn. frameCount is imageHeight / frameHeight, truncated: a 30-px image with 7-px frames
 * has 4 frames, and its bottom 2 px are never drawn.
 */
package app.garden;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sprite {

   private Image image;
   public int frameWidth;
   public int frameHeight;
   private int imageHeight;
   private int frameCount;
   private int currentFrame = 0;


   public Sprite(Image image, int frameWidth, int frameHeight) {
      this.image = image;
      this.frameWidth = frameWidth;
      this.frameHeight = frameHeight;
      this.imageHeight = image.getHeight();
      // A zero frameHeight throws ArithmeticException here, and a null image throws
      // NullPointerException at getHeight.
      this.frameCount = this.imageHeight / frameHeight;
      this.currentFrame = 0;
   }

   public Sprite() {}

   public final void drawFrame(int frame, int x, int y, int transform, Graphics g) {
      if(this.image == null) {
         System.out.print(new StringBuffer().append("imgFrame ").append(this.image).toString());
      }

      // A frame number out of range draws nothing; the no-argument constructor leaves frameCount
      // at 0, so such a sprite never draws here.
      if(frame >= 0 && frame < this.frameCount) {
         g.drawRegion(this.image, 0, frame * this.frameHeight, this.frameWidth, this.frameHeight, transform, x, y, Graphics.TOP | Graphics.LEFT);
      }

   }

   public final void animate(int x, int y, int transform, Graphics g) {
      // The frame advances before drawing, so with two or more frames the first call shows frame
      // 1, not frame 0.
      ++this.currentFrame;
      if(this.currentFrame >= this.frameCount) {
         this.currentFrame = 0;
      }

      g.drawRegion(this.image, 0, this.currentFrame * this.frameHeight, this.frameWidth, this.frameHeight, transform, x, y, Graphics.TOP | Graphics.LEFT);
   }
}
