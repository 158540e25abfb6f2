package app.garden;

import game.ClassRegistry;

import javax.microedition.lcdui.Graphics;

/**
 * A storage slot of the farm (id: the decoration on it, -1 = empty), drawn as a round icon with a
 * short three-copy sparkle that replays on a timer set by the icon index. The same class is the
 * toy stock entry of the warehouse.
 */
public final class StorageSlot extends ItemCard {

   public static Sprite frameRenderer;
   private int frameIndex = 0;
   private int tickCount = 0;
   public static byte[] frameSequence;


   public StorageSlot() {
      this.height = 21;
      this.width = 21;
      // frameIndex starts at 0, so a new slot plays its sparkle on the first draws.
      this.animTick = 0;
   }

   public final void paintIcon(Graphics graphics, int x, int y) {
      // Icon id -99 is drawn as the cloud floor image instead of a toy.
      if(this.iconId == -99) {
         graphics.drawImage(SpriteBank.instance.cloudFloorImage, x - 10, y - 10, Graphics.TOP | Graphics.LEFT);
      } else {
         SpriteBank.instance.drawToy(graphics, this.iconId - 1, x - 10, y - 10, 0);
      }
   }

   public final void paintArea(Graphics graphics, int x, int y, int w, int h) {
   }

   public final void update() {
      // A slot with icon id -1 never restarts its sparkle.
      if(this.iconId != -1) {
         ++this.animTick;
         // The period grows with the icon index: index 4 resets after 113 ticks. Resetting
         // frameIndex restarts the sparkle.
         if(this.animTick > 100 + this.iconId * 3) {
            this.animTick = 0;
            this.frameIndex = 0;
         }
      }

   }

   public final void drawAnimated(Graphics graphics, int x, int y) {
      x -= 10;
      if(this.selected) {
         SpriteBank.instance.drawIcon(graphics, 0, x, y + this.height / 2, 3);
      }

      // The placed toy is picked by id, not iconId; ids are 1-based, so id 1 draws toy sprite 0.
      if(this.id >= 0) {
         SpriteBank.instance.drawToy(graphics, this.id - 1, x, y, 0);
         // Seven frames, each held for three draw calls, so one sparkle lasts 21 draws.
         if(this.frameIndex < 7) {
            frameRenderer.drawFrame(frameSequence[this.frameIndex], x + 10, y + 5, 0, graphics);
            frameRenderer.drawFrame(frameSequence[this.frameIndex], x + 5, y, 0, graphics);
            frameRenderer.drawFrame(frameSequence[this.frameIndex], x, y + 10, 0, graphics);
            ++this.tickCount;
            if(this.tickCount > 2) {
               ++this.frameIndex;
               this.tickCount = 0;
            }
         }
      }

   }

   public static void initStatics() {
      // Frames rise and fall 0-1-2-3-2-1-0; its length of 7 must match the frameIndex bound.
      frameSequence = new byte[]{0, 1, 2, 3, 2, 1, 0};
      frameRenderer = new Sprite(SpriteBank.instance.fruitImages[2], 7, 7);
   }

   static {
      // initStatics reads SpriteBank.instance, so the sprite bank must exist before this class
      // loads.
      ClassRegistry.regClass(10);
      initStatics();
   }
}
