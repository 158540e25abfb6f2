package app.garden;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import app.garden.main.GameCanvas;

/**
 * Singleton modal list drawn over the screen that opened it, with 40-pixel rows and one cursor row
 * highlighted.
 */
public final class InventoryPanel extends Screen {

   private Vector items = null;
   private Screen owner;
   public int selectedIndex;
   private Button closeButton;
   public static InventoryPanel instance;


   public static InventoryPanel getInstance() {
      if(instance == null) {
         instance = new InventoryPanel();
      }

      return instance;
   }

   public final void setItems(Vector v) {
      this.items = v;
      this.refreshList();
   }

   /**
    * The close button always fills the extra slot here; showWithExtra lets the caller pass that
    * button.
    */
   public final void show(String title, Button leftButton, Button rightButton) {
      this.cursor = 0;
      this.leftButton = null;
      this.leftButton = leftButton;
      this.extraButton = this.closeButton;
      this.rightButton = null;
      this.rightButton = rightButton;
      // Captures the current screen so paint, onExit and reset can draw and restore it later.
      this.owner = GameCanvas.currentScreen;
      Dialog.getInstance().show(title, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 40, 1);
      this.onEnter();
   }

   public final void showWithExtra(String title, Button leftButton, Button rightButton, Button extraButton) {
      this.cursor = 0;
      this.leftButton = null;
      this.leftButton = leftButton;
      this.extraButton = extraButton;
      this.rightButton = null;
      this.rightButton = rightButton;
      this.owner = GameCanvas.currentScreen;
      Dialog.getInstance().show(title, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 40, 1);
      this.onEnterWithExtra();
   }

   /**
    * Rows are 40 pixels high, so 5 items need 200 pixels of scroll content. Must run again
    * whenever the item count changes.
    */
   private void refreshList() {
      int totalHeight = this.items.size() * 40;
      int visibleHeight = GameCanvas.screenHeight - this.offsetY * 3 - 20;
      Background.getInstance().drawPanel(GameCanvas.screenHeight - 74, totalHeight, Layout.topY);
      GameCanvas.scrollBar.setup(20, this.offsetY + 25, GameCanvas.screenWidth - 40, 40, GameCanvas.screenWidth - 40,
              totalHeight, GameCanvas.screenWidth - 40, visibleHeight, this.items.size());
   }

   public InventoryPanel() {
      this.closeButton = new Button("\u0110\u00f3ng", new ClosePanelAction(this));
   }

   public final void paint(Graphics graphics) {
      graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      this.owner.paint(graphics);
      Dialog.getInstance().paint(graphics);
      graphics.translate(0, this.offsetY + 25);
      graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      Background.getInstance().draw(graphics, GameCanvas.screenWidth - 30, 0);
      int rowHeight = 40;
      // Only rows inside visible.x up to visible.y are drawn, and y starts at that first row's
      // offset.
      Range visible = GameCanvas.visibleRange(Layout.topY, rowHeight, this.items.size(), 1, GameCanvas.screenHeight - 40);
      int y = 0 + rowHeight * visible.x;

      int clipWidth = GameCanvas.screenWidth - 20;
      int clipHeight = GameCanvas.screenHeight - 50 - this.offsetY + (GameCanvas.screenWidth < 150 ? 10 : 0);
      int itemWidth = GameCanvas.screenWidth - 50;

      graphics.setClip(0, 0, clipWidth, clipHeight);
      graphics.translate(0, -Layout.topY);
      // selectedIndex is used here as the paint loop counter, so after painting it holds visible.y
      // rather than the cursor.
      for(this.selectedIndex = visible.x; this.selectedIndex < visible.y; ++this.selectedIndex) {
         if(this.selectedIndex == this.cursor) {
            Dialog.drawSelection(graphics, 25, y, itemWidth, 36);
         }

         InventoryItem item = (InventoryItem)this.items.elementAt(this.selectedIndex);

         item.draw(graphics, 25, y, itemWidth, 36);
         y += 40;
      }

      super.paint(graphics);
   }

   public final void update() {
      super.update();
   }

   public final void removeItem(InventoryItem it) {
      this.items.removeElement(it);
      this.refreshList();
   }

   public final int getItemCount() {
      return this.items.size();
   }

   public final void onExit() {
      this.owner.onExit();
      Background.getInstance().fill(Layout.topY, Layout.bottomY);
   }

   public final InventoryItem getSelectedItem() {
      // Returns null when the cursor is outside the list, including when the list is empty.
      return this.cursor >= 0 && this.cursor < this.items.size()?(InventoryItem)this.items.elementAt(this.cursor):null;
   }

   /**
    * Clears all three buttons and the scroll bar, then hands control back to the owner screen.
    */
   public final void reset() {
      this.rightButton = null;
      this.extraButton = null;
      this.leftButton = null;
      GameCanvas.scrollBar.clear();
      this.owner.onEnter();
   }

   public static void initStatics() {
   }

   static {
      Static.regClass(9);
      initStatics();
   }
}
