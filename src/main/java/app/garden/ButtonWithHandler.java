package app.garden;

import javax.microedition.lcdui.Graphics;

public final class ButtonWithHandler extends Button {

   private final StorageSlot view;


   ButtonWithHandler(DecorateMenuAction owner, String label, Action action, StorageSlot view) {
      super(label, action);
      this.view = view;
   }

   /**
    * Draws the label, shifted right, with the sprite view's icon before it.
    */
   public final void draw(Graphics g, int x, int y) {
      super.draw(g, x + 11, y);
      this.view.paintIcon(g, x - Draw.font.measure(this.label) / 2 + 1, y + 8);
   }
}
