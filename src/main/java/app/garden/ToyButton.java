package app.garden;

import javax.microedition.lcdui.Graphics;

public final class ToyButton extends Button {

   private final StorageSlot toy;


   ToyButton(DecorateMenuAction owner, String label, Action action, StorageSlot toy) {
      super(label, action);
      this.toy = toy;
   }

   /**
    * Draws the label, shifted right, with the toy's icon before it.
    */
   public final void draw(Graphics g, int x, int y) {
      super.draw(g, x + 11, y);
      // The icon sits half the label width left of x, so longer labels push it further left.
      this.toy.paintIcon(g, x - Draw.font.measure(this.label) / 2 + 1, y + 8);
   }
}
