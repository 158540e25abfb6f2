/*
 * Models one wandering animal. The constructor picks a sprite sheet by kind and a random start
 * point. update advances movement and animation by one tick, and render, paintIcon and paintArea
 * draw it. A mode of 0 walks and 1 rests. A walking animal may start resting when its foot line
 * meets a rowLevels entry, and a resting one rolls again after every 101 updates.
 */
package app.garden;

import game.ClassRegistry;

import app.garden.main.GameCanvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Animal extends ItemCard {
   /**
    * Each frame is the full sheet width and a quarter of its height; frame numbers come from
    * frames.
    */
   public Sprite sprite;
   private int facing;
   private int frameIndex;
   private int mode;
   public Range position;
   public static int[] frames;
   /**
    * Counts updates since the last frame change; the frame advances on every fourth update.
    */
   private int frameTick;
   private int maxX;
   public static int[] rowLevels;
   private int modeTick = 0;
   public boolean hungry;
   public short foodId;
   public short id;
   public int kind;

   /**
    * position.x and y are set directly; frame and speed are left unchanged.
    */
   public final void setPosition(int posX, int posY) {
      this.position.x = posX;
      this.position.y = posY;
   }

   public final void paintIcon(Graphics graphics, int x, int y) {
      Image image = SpriteBank.instance.animalImages[this.kind - 1];
      // Draws only the top frame row, centred: a 40 by 80 sheet gives a 40 by 20 region whose top
      // left is (x - 20, y - 10).
      int frameHeight = image.getHeight() / 4;
      // Kinds 3, 4 and 5 are raised a further 10, 8 and 8 pixels.
      if (this.kind == 3) {
         graphics.drawRegion(image, 0, 0, image.getWidth(), frameHeight, 0, x - image.getWidth() / 2, y - frameHeight / 2 - 10, Graphics.TOP | Graphics.LEFT);
      } else if (this.kind == 4) {
         graphics.drawRegion(image, 0, 0, image.getWidth(), frameHeight, 0, x - image.getWidth() / 2, y - frameHeight / 2 - 8, Graphics.TOP | Graphics.LEFT);
      } else if (this.kind == 5) {
         graphics.drawRegion(image, 0, 0, image.getWidth(), frameHeight, 0, x - image.getWidth() / 2, y - frameHeight / 2 - 8, Graphics.TOP | Graphics.LEFT);
      } else {
         graphics.drawRegion(image, 0, 0, image.getWidth(), frameHeight, 0, x - image.getWidth() / 2, y - frameHeight / 2, Graphics.TOP | Graphics.LEFT);
      }
   }

   /**
    * The icon is centred at x 43 and the name starts at x 71; the first and last int arguments are
    * not read.
    */
   public final void paintArea(Graphics graphics, int ignored1, int y, int availableWidth, int ignored2) {
      this.paintIcon(graphics, 43, y + 18);
      Draw.drawString(graphics, this.name, 71, y + 18, 16776960, 0, 6);
      // The status label starts at availableWidth + 5, so at 205 for a width of 200.
      if (this.hungry) {
         Draw.drawString(graphics, "\u0110\u00f3i", availableWidth + 25 - 20, y + 18, 16711680, 0, 6);
      } else {
         Draw.drawString(graphics, "No", availableWidth + 25 - 20, y + 18, 65280, 0, 6);
      }
   }

   public Animal(int kind) {
      super();
      this.position = new Range();
      Image image = SpriteBank.instance.animalImages[kind - 1];
      int frameHeight = image.getHeight() / 4;
      this.sprite = new Sprite(image, image.getWidth(), frameHeight);
      this.facing = 1;
      this.frameIndex = 0;
      this.frameTick = 0;
      this.position.x = Math.abs(Util.randomInt(GameCanvas.screenWidth));
      this.position.y = Math.abs(Util.randomInt(GameCanvas.screenHeight));
      // dx is the horizontal step and dy the vertical step.
      this.position.dx = 3;
      this.position.dy = 2;
      this.mode = 0;
      this.kind = kind;
      // Needs the sprite first because it subtracts the frame width and a 10-pixel margin: 320 -
      // 30 - 10 = 280.
      this.maxX = GameCanvas.screenWidth - this.sprite.frameWidth - 10;
   }

   public final void render(Graphics graphics) {
      // Transform 2 mirrors the frame when the animal faces left.
      if (this.facing == 1) {
         this.sprite.drawFrame(frames[this.frameIndex], this.position.x, this.position.y, 0, graphics);
      } else {
         this.sprite.drawFrame(frames[this.frameIndex], this.position.x, this.position.y, 2, graphics);
      }

      if (this.hungry) {
         Draw.drawString(graphics, "\u0110\u00f3i", this.position.x + this.sprite.frameWidth / 2, this.position.y, 16711680, 0, 3);
      }

   }

   public final void update() {
      // A hungry animal freezes on frame slot 4 and does not move.
      if (this.hungry) {
         this.frameIndex = 4;
      } else {
         if (this.mode == 0) {
            this.position.x = this.position.x + this.position.dx;
            this.position.y = this.position.y + this.position.dy;
            // Each edge clamps the coordinate and reverses the step: x = 1 with dx = -3 becomes
            // -2, is set to 0, and dx turns to 3. facing becomes 1 at the left edge and 0 at the
            // right.
            if (this.position.x < 0) {
               this.position.x = 0;
               this.position.dx = -this.position.dx;
               this.facing = 1;
            }

            if (this.position.x > this.maxX) {
               this.position.x = this.maxX;
               this.position.dx = -this.position.dx;
               this.facing = 0;
            }

            if (this.position.y > GameCanvas.screenHeight - this.sprite.frameHeight) {
               this.position.y = GameCanvas.screenHeight - this.sprite.frameHeight;
               this.position.dy = -this.position.dy;
            }

            // The top limit is negative so animals can drift into the scrolled-off area above the
            // screen.
            if (this.position.y < -GameState.maxScroll) {
               this.position.y = -GameState.maxScroll;
               this.position.dy = -this.position.dy;
            }

            // The loop stops one short of the length, so the last rowLevels entry is never
            // compared.
            int levelCount = rowLevels.length - 1;
            // footY sits 10 pixels above the frame bottom and must equal a level exactly, so with
            // dy = 2 a footY of 99 steps to 101 and passes a level at 100.
            int footY = this.position.y + this.sprite.frameHeight - 10;

            // On reaching a level line, randomly keep moving or stop to rest.
            for(int i = 0; i < levelCount; ++i) {
               if (rowLevels[i] == footY) {
                  int roll = Util.randomInt(100);
                  // An even roll keeps walking and an odd one rests; a negative odd roll gives -1,
                  // matches neither case and leaves mode unchanged.
                  switch(roll % 2) {
                  case 0:
                     this.mode = 0;
                     break;
                  case 1:
                     this.mode = 1;
                  }
                  break;
               }
            }
         }

         ++this.frameTick;
         if (this.frameTick > 3) {
            ++this.frameIndex;
            switch(this.mode) {
            case 0:
               this.frameIndex %= 4;
               break;
            case 1:
               this.frameIndex = 4;
            }

            this.frameTick = 0;
         }

         if (this.mode == 1) {
            ++this.modeTick;
            // After 101 resting updates an even roll resumes walking with a new dy from
            // Util.randomRange(1, 5), keeping dx and facing; an odd roll starts another rest.
            if (this.modeTick > 100) {
               int roll = Util.randomInt(100);
               switch(roll % 2) {
               case 0:
                  this.mode = 0;
                  this.position.dy = Util.randomRange(1, 5);
                  break;
               case 1:
                  this.mode = 1;
               }

               this.modeTick = 0;
            }
         }

      }
   }

   static {
      ClassRegistry.regClass(8);
      initStatics();
   }

   public static void initStatics() {
      // Frame slots map to sheet rows; slot 4 (row 0) is the resting and hungry pose.
      frames = new int[]{1, 2, 3, 2, 0};
   }
}
