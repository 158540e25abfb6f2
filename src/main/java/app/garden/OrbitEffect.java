/*
 * Draws a ring of fruit sprites that flies outward. setRange places eleven particles at the centre
 * and loads four 7x7 fruit sprites. Each update moves every particle to the centre plus elapsed
 * times the sine and cosine of its angle, widening the ring by 4 px. Once the radius passes
 * maxRadius, the effect deactivates and releases its particles and sprites.
 */
package app.garden;

import javax.microedition.lcdui.Graphics;

public final class OrbitEffect extends BaseEffect {

   private Sprite[] sprites;
   private int angleStep = 36;
   private int maxRadius = 80;


   public final void setRange(int x, int y) {
      super.setRange(x, y);
      this.items.removeAllElements();

      // i runs from 0 to 10, giving eleven particles. With 36° steps, index 10 lands on 360°, the
      // same spot as index 0.
      for(int i = 0; i <= 10; ++i) {
         Range particle;
         (particle = new Range(x, y)).type = 2;
         this.items.addElement(particle);
      }

      this.sprites = new Sprite[4];

      for(int i = 0; i < 4; ++i) {
         this.sprites[i] = new Sprite(SpriteBank.instance.fruitImages[i], 7, 7);
      }

   }

   public final void paint(Graphics g) {
      if(this.active) {
         int count = this.items.size();

         for(int i = 0; i < count; ++i) {
            Range particle = (Range)this.items.elementAt(i);
            // Frame 3 appears only if the fruit image holds at least four 7-px frames, so it must
            // be 28 px or taller.
            this.sprites[i % 4].drawFrame(3, particle.x, particle.y, 0, g);
         }
      }

   }

   public final void update() {
      if(this.active) {
         int count = this.items.size();

         // spread the particles on a circle that grows each frame
         for(int i = 0; i < count; ++i) {
            Range particle = (Range)this.items.elementAt(i);
            // Steps of 36 are degrees; Math.sin takes radians.
            int angle = i * this.angleStep;
            // Example: i 1 with elapsed 20 gives sin 36° × 20 ≈ 11.76, truncated to 11; cos gives
            // 16.18, truncated to 16. Angle 0 lies straight below the centre, since y grows
            // downward.
            particle.x = (int)(this.range.x + Math.sin(Math.toRadians(angle)) * this.elapsed);
            particle.y = (int)(this.range.y + Math.cos(Math.toRadians(angle)) * this.elapsed);
         }

         // Starting from 0, the ring is drawn at radii 0, 4 ... 80 over 21 updates; after the
         // update at 80, elapsed becomes 84 and the effect ends.
         this.elapsed += 4;
         if(this.elapsed > this.maxRadius) {
            this.active = false;
            this.items.removeAllElements();
            this.items = null;
            count = this.sprites.length;

            for(int i = 0; i < count; ++i) {
               this.sprites[i] = null;
            }

            this.sprites = null;
         }
      }

   }
}
