/*
 * A shared list dialog drawn over whichever screen was current when it opened. show or
 * showWithExtra set the soft keys, remember that owner, open the Dialog and enter. setItems and
 * removeItem rebuild the scrolling through refreshList. paint draws the owner, the frame, the
 * scroll bar and only the visible rows. close clears the keys, stops the viewport and re-enters
 * the owner. setItems must run before painting, because the item vector starts null.
 */
package app.garden;

import game.BaseScreen;
import game.ClassRegistry;
import game.ListEntry;
import game.ListScroller;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import app.garden.main.GameCanvas;

public final class ListScreen extends BaseScreen {

   private Vector items = null;
   private BaseScreen owner;
   public int paintingRow;
   private Button closeButton;
   public static ListScreen instance;


   public static ListScreen getInstance() {
      if(instance == null) {
         instance = new ListScreen();
      }

      return instance;
   }

   public final void setItems(Vector items) {
      this.items = items;
      this.refreshList();
   }

   public final void show(String title, Button leftButton, Button rightButton) {
      // The selection resets to the first row each time the list opens.
      this.index = 0;
      this.leftKey = null;
      this.leftKey = leftButton;
      // show puts the built-in close button on the center key; showWithExtra uses the given button
      // there instead.
      this.centerKey = this.closeButton;
      this.rightKey = null;
      this.rightKey = rightButton;
      // Captures the current screen so paint, onExit and close can draw and restore it later.
      if(GameCanvas.currentScreen != this) {
         this.owner = GameCanvas.currentScreen;
      }
      Dialog.getInstance().show(title, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 40, 1);
      this.onEnter();
   }

   public final void showWithExtra(String title, Button leftButton, Button rightButton, Button extraButton) {
      this.index = 0;
      this.leftKey = null;
      this.leftKey = leftButton;
      this.centerKey = extraButton;
      this.rightKey = null;
      this.rightKey = rightButton;
      if(GameCanvas.currentScreen != this) {
         this.owner = GameCanvas.currentScreen;
      }
      Dialog.getInstance().show(title, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 40, 1);
      this.onEnter();
   }

   private void refreshList() {
      // Each row takes 40 pixels, so 12 items give 480 pixels of content for both the scroll bar
      // and the viewport.
      int totalHeight = this.items.size() * 40;
      // Example: a screen 320 high with offsetY 20 leaves 320 - 60 - 20 = 240 visible pixels.
      int visibleHeight = GameCanvas.screenHeight - this.offsetY * 3 - 20;
      ScrollBar.getInstance().setContent(GameCanvas.screenHeight - 74, totalHeight, ListScroller.currentX);
      GameCanvas.viewport.setup(20, this.offsetY + 25, GameCanvas.screenWidth - 40, 40, GameCanvas.screenWidth - 40,
              totalHeight, GameCanvas.screenWidth - 40, visibleHeight, this.items.size());
   }

   public ListScreen() {
      this.closeButton = new Button("\u0110\u00f3ng", new CloseAction(this));
   }

   public final void paint(Graphics graphics) {
      graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      // The owner is painted first so the list overlays it; owner is only set by show or
      // showWithExtra.
      this.owner.paint(graphics);
      Dialog.getInstance().paint(graphics);
      graphics.translate(0, this.offsetY + 25);
      graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      ScrollBar.getInstance().draw(graphics, GameCanvas.screenWidth - 30, 0);
      int rowHeight = 40;
      // visibleRange gives the first row (x) and the end row (y, exclusive) for the current
      // scroll, so only those rows are painted.
      Range visible = GameCanvas.visibleRange(ListScroller.currentX, rowHeight, this.items.size(), 1, GameCanvas.screenHeight - 40);
      int y = 0 + rowHeight * visible.x;

      int clipWidth = GameCanvas.screenWidth - 20;
      int clipHeight = GameCanvas.screenHeight - 50 - this.offsetY + (GameCanvas.screenWidth < 150 ? 10 : 0);
      int itemWidth = GameCanvas.screenWidth - 50;

      graphics.setClip(0, 0, clipWidth, clipHeight);
      // Shifting up by the scroll offset lets rows be placed at their full-list positions, 40
      // pixels each from row x onward.
      graphics.translate(0, -ListScroller.currentX);
      // paintingRow is the paint loop counter, read by the rows while they paint; after painting it
      // holds visible.y.
      for(this.paintingRow = visible.x; this.paintingRow < visible.y; ++this.paintingRow) {
         // The row equal to index gets the selection highlight behind it.
         if(this.paintingRow == this.index) {
            Dialog.drawSelection(graphics, 25, y, itemWidth, 36);
         }

         ListEntry item = (ListEntry)this.items.elementAt(this.paintingRow);

         item.paintArea(graphics, 25, y, itemWidth, 36);
         y += 40;
      }

      // The base screen's paint runs last, still under the translation and clip set above.
      super.paint(graphics);
   }

   public final void handleInput() {
      super.handleInput();
   }

   public final void removeItem(ListEntry item) {
      this.items.removeElement(item);
      this.refreshList();
   }

   public final int getItemCount() {
      return this.items.size();
   }

   public final void updateScreen() {
      this.owner.updateScreen();
      ScrollBar.getInstance().setScroll(ListScroller.currentX, ListScroller.targetX);
   }

   public final ListEntry getSelectedItem() {
      // Returns null when index falls outside the list, for example on an empty list.
      return this.index >= 0 && this.index < this.items.size()?(ListEntry)this.items.elementAt(this.index):null;
   }

   public final void close() {
      this.rightKey = null;
      this.centerKey = null;
      this.leftKey = null;
      GameCanvas.viewport.stop();
      // Control returns to the screen that was current when the list opened.
      this.owner.onEnter();
   }

   public static void initStatics() {
   }

   static {
      // Registers this class under id 9 once, when the class loads.
      ClassRegistry.regClass(9);
      initStatics();
   }
}
