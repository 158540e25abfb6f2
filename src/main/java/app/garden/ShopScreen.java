/*
 * A single shared shop dialog that slides in over the screen that opened it. It shows one tab per
 * category and a four-column grid of that category's `inventories` entries. Browsing mode moves
 * the selected slot with keys or taps and switches tabs with number keys or taps. Quantity mode
 * instead steps a purchase count from 1 to 99 and shows the total price. `refreshGrid` recomputes
 * the row count and reconfigures the shared viewport whenever the category changes. `close`
 * re-enters the saved parent screen.
 */
package app.garden;

import game.ListScroller;
import game.ListEntry;
import game.BaseScreen;
import game.ClassRegistry;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import app.garden.main.GameCanvas;

public final class ShopScreen extends BaseScreen {

    public static ShopScreen instance;

    /**
     * The number of tabs drawn and hit-tested. Every index below it must have a non-null vector in
     * `inventories`, because `refreshGrid` calls `size()` on the selected one.
     */
    public int categoryCount;
    public int selectedCategory = 0;
    /**
     * A row-major index into the grid (row = slot / 4, column = slot % 4). It may point past the
     * last item, at an empty slot.
     */
    public int selectedSlot = 0;
    private int slotSize = 32;
    /**
     * Always at least `visibleRows`, so short lists still fill a full 4 by 4 grid.
     */
    private int rowCount;
    private int visibleRows = 4;
    public Vector[] inventories;
    public boolean quantityMode = false;
    private BaseScreen parentScreen;
    /**
     * Kept between 1 and 99 by `adjustQuantity`.
     */
    public int quantity = 1;
    /**
     * Alternates between 2 and 0 on each paint, which changes the box drawn under the quantity.
     */
    private int blinkPhase = 2;


    public static ShopScreen getInstance() {
        if (instance == null) {
            instance = new ShopScreen();
        }

        return instance;
    }

    /** Back to the first slot of the first tab with one item, as each opening of the shop starts. */
    public final void reset() {
        this.selectedCategory = 0;
        this.selectedSlot = 0;
        this.quantity = 1;
        this.quantityMode = false;
    }

    /**
     * If the shop re-enters itself, the earlier parent is kept, so `close` still returns to the
     * real underlying screen. `offsetY` starts 50 px below the screen bottom for the slide-in.
     */
    public final void onEnter() {
        if (GameCanvas.currentScreen != this) {
            this.parentScreen = GameCanvas.currentScreen;
        }
        this.offsetY = GameCanvas.screenHeight + 50;
        this.refreshGrid();
        super.onEnter();
    }

    /**
     * The warehouse-return flag on the profile screen is cleared, the viewport is stopped and the
     * parent is re-entered.
     */
    public final void close() {
        if (ProfileScreen.getInstance().returnFromWarehouse) {
            ProfileScreen.getInstance().returnFromWarehouse = false;
        }

        GameCanvas.viewport.stop();
        this.parentScreen.onEnter();
        System.gc();
    }

    /**
     * With a slotSize of 32 and visibleRows of 4, the dialog is 32*5+14+30 = 204 px wide and
     * 32*4+5*2+60 = 198 px tall, centered on screen.
     */
    public ShopScreen() {
        this.width = this.slotSize * 5 + 14 + 30;
        this.height = this.slotSize * this.visibleRows + (this.visibleRows + 1) * 2 + 60;
        this.x = GameCanvas.halfWidth - this.width / 2;
        this.y = (GameCanvas.screenHeight - this.height) / 2;
        this.centerKey = new Button("Đóng", new ShopCloseAction(this));
        this.leftKey = new Button("Kho", new ShopInventoryAction(this));
    }

    /**
     * Always resets the selection to slot 0. The row count is the item count divided by 4 and
     * rounded up, with a floor of `visibleRows`: 10 items give 3 rows, raised to 4, and 18 items
     * give 5. The viewport is then set up from `slotSize`, `rowCount` and `visibleRows`.
     */
    public final void refreshGrid() {
        this.selectedSlot = 0;
        this.rowCount = this.inventories[this.selectedCategory].size() / 4;
        if (this.inventories[this.selectedCategory].size() % 4 != 0) {
            this.rowCount = this.inventories[this.selectedCategory].size() / 4 + 1;
        }

        if (this.rowCount < this.visibleRows) {
            this.rowCount = this.visibleRows;
        }

        GameCanvas.viewport.setup(this.x + 5, this.y + 22, this.slotSize, this.slotSize, this.slotSize << 2, this.slotSize * this.rowCount, this.slotSize << 2, this.slotSize * this.visibleRows, 1);
    }

    public final void updateScreen() {
        this.parentScreen.updateScreen();
        if (this.offsetY != 0) {
            // Halves the offset each frame. For example, 370 becomes 185, 92, 46, 23, 11, 5, 2, 1
            // and then 0.
            this.offsetY += -this.offsetY >> 1;
        }

        // A negative offset stalls at -1 because -(-1) >> 1 is 0, so the offset is snapped to 0
        // here.
        if (this.offsetY == -1) {
            this.offsetY = 0;
        }

    }

    public final void handleInput() {
        if (!this.quantityMode) {
            if (GameCanvas.pointerPressed) {
                if (GameCanvas.hitTest(this.x, this.y, this.width, this.height)) {
                    // Tapping the title box reruns `refreshGrid`, which sends the selection back
                    // to slot 0.
                    if (GameCanvas.hitTest(this.x + 55, this.y + 5, 70, 25)) {
                        this.refreshGrid();
                    } else {
                        int tabY = 25;
                        // Tabs are 20 px rows starting 25 px below the dialog top and matching the
                        // tab boxes drawn in `paint`. A hit on a tab returns at once.
                        for (int tab = 0; tab < this.categoryCount; ++tab) {
                            if (GameCanvas.hitTest(this.x + 5, this.y + tabY, 60, 20)) {
                                this.selectCategory(tab);
                                super.handleInput();
                                return;
                            }

                            tabY += 20;
                        }

                        for (int slot = 0; slot < this.rowCount << 2; ++slot) {
                            int column = slot % 4;
                            int row = slot / 4;
                            // The grid's x is measured from `ListScroller.currentY` and its y from
                            // `ListScroller.currentX`. `paint` also scrolls the grid vertically by
                            // `ListScroller.currentX`.
                            int slotX = 80 + (this.slotSize + 1) * column - ListScroller.currentY;
                            int slotY = this.y + 30 + (this.slotSize + 2) * row - ListScroller.currentX;
                            // Wide screens shift the grid by one slot
                            if (GameCanvas.screenWidth > 240) {
                                if (GameCanvas.hitTest(slotX + this.slotSize, slotY, this.slotSize, this.slotSize)) {
                                    // A tap on the slot that is already selected sets key 5, as if
                                    // that key were pressed, for the base handler. A tap on any
                                    // other slot only selects it.
                                    if (this.selectedSlot == slot) {
                                        GameCanvas.keys[5] = true;
                                    } else {
                                        this.selectedSlot = slot;
                                    }

                                    GameCanvas.viewport.setIndex(this.selectedSlot);
                                    super.handleInput();
                                    return;
                                }
                            } else if (GameCanvas.hitTest(slotX, slotY, this.slotSize, this.slotSize)) {
                                if (this.selectedSlot == slot) {
                                    GameCanvas.keys[5] = true;
                                } else {
                                    this.selectedSlot = slot;
                                }

                                GameCanvas.viewport.setIndex(this.selectedSlot);
                                super.handleInput();
                                return;
                            }
                        }
                    }
                } else {
                    // A tap outside the dialog sets key 13 for the base handler.
                    GameCanvas.keys[13] = true;
                }
            }

            int tab;
            // Number key n selects tab n-1, and both of its flags are cleared so the press is not
            // handled again. Because of the break, `tab` ends equal to `categoryCount` only when
            // no number key matched, so the direction keys below run only in that case.
            for (tab = 0; tab < this.categoryCount; ++tab) {
                if (GameCanvas.numberKeys[tab + 1]) {
                    this.selectCategory(tab);
                    GameCanvas.numberKeys[tab + 1] = GameCanvas.keys[tab + 1] = false;
                    break;
                }
            }

            if (tab >= this.categoryCount) {
                // Key 2 moves up one row. From the top row it wraps to the same column on the last
                // row: slot 2 with 4 rows becomes 2 + 12 = 14.
                if (GameCanvas.keys[2]) {
                    if (this.selectedSlot / 4 > 0) {
                        this.selectedSlot -= 4;
                    } else if (this.selectedSlot / 4 == 0) {
                        this.selectedSlot += (this.rowCount - 1) << 2;
                    }

                    GameCanvas.viewport.setIndex(this.selectedSlot);
                    GameCanvas.keys[2] = false;
                } else if (GameCanvas.keys[4]) {
                    // Stepping back past the start of a row, for example from slot 4 to 3 where 3
                    // % 4 == 3, or below slot 0, switches to the previous category. `refreshGrid`
                    // then resets the slot to 0.
                    --this.selectedSlot;
                    if (this.selectedSlot % 4 == 3 || this.selectedSlot < 0) {
                        this.selectCategory(this.selectedCategory - 1);
                    }

                    GameCanvas.keys[4] = false;
                } else if (GameCanvas.keys[6]) {
                    // Key 6 moves forward one slot and wraps from the last slot to 0. With 4 rows,
                    // slot 15 goes to 16, which becomes 0.
                    ++this.selectedSlot;
                    if (this.selectedSlot == 4 * this.rowCount) {
                        this.selectedSlot = 0;
                    }

                    GameCanvas.viewport.setIndex(this.selectedSlot);
                    GameCanvas.keys[6] = false;
                } else if (GameCanvas.keys[8]) {
                    // Key 8 moves down one row. From the last row it wraps to the top row in the
                    // same column: slot 13 with 4 rows becomes 13 % 4 = 1.
                    if (this.selectedSlot / 4 + 1 < this.rowCount) {
                        this.selectedSlot += 4;
                    } else {
                        this.selectedSlot %= 4;
                    }

                    GameCanvas.viewport.setIndex(this.selectedSlot);
                    GameCanvas.keys[8] = false;
                }
            }
        } else {
            if (GameCanvas.pointerPressed) {
                // The two 40 by 10 tap areas sit left and right of the quantity text. They use the
                // same `screenHeight - 140` top and center x that `paint` uses for the quantity
                // box.
                int arrowY = GameCanvas.screenHeight - 140;
                int centerX = this.x + (this.width >> 1) + 10;
                if (GameCanvas.hitTest(centerX - 40, arrowY, 40, 10)) {
                    this.adjustQuantity(-1);
                } else if (GameCanvas.hitTest(centerX, arrowY, 40, 10)) {
                    this.adjustQuantity(1);
                }
            } else if (GameCanvas.keys[4]) {
                GameCanvas.keys[4] = false;
                this.adjustQuantity(-1);
            } else if (GameCanvas.keys[6]) {
                GameCanvas.keys[6] = false;
                this.adjustQuantity(1);
            }
        }

        super.handleInput();
    }

    /**
     * The count wraps at both ends: stepping below 1 gives 99, and going past 99 gives 1.
     */
    private void adjustQuantity(int delta) {
        this.quantity += delta;
        if (this.quantity <= 0) {
            this.quantity = 99;
        }

        if (this.quantity > 99) {
            this.quantity = 1;
        }

    }

    /**
     * Handles only one step out of range: `categoryCount` wraps to 0 and -1 wraps to the last tab.
     * The grid is rebuilt each time, resetting the slot.
     */
    private void selectCategory(int category) {
        this.selectedCategory = category;
        if (this.selectedCategory == this.categoryCount) {
            this.selectedCategory = 0;
        }

        if (this.selectedCategory < 0) {
            this.selectedCategory = this.categoryCount - 1;
        }

        this.refreshGrid();
    }

    public final void paint(Graphics g) {
        this.parentScreen.paint(g);
        // Everything down to the grid is drawn in dialog-relative coordinates.
        g.translate(this.x, this.y);
        Dialog.drawBox(g, 0, 0, this.width, this.height - 20, 14830356, 5512199, 0);
        int tabY = 25;

        // The selected tab is drawn wider, starting at x 5, while the others are inset to x 25.
        // Each tab is numbered from 1 to match the number keys.
        for (int tab = 0; tab < this.categoryCount; ++tab) {
            if (tab == this.selectedCategory) {
                Dialog.drawBox(g, 5, tabY, 60, 20, 15203124, 5512199, 2, 2);
                SpriteBank.instance.drawTiny(g, tab, 30, tabY, 0);
            } else {
                Dialog.drawBox(g, 25, tabY, 50, 20, 16485684, 5512199, 1, 2);
                SpriteBank.instance.drawTiny(g, tab, 35, tabY, 0);
            }

            Draw.drawString(g, "" + (tab + 1), 20, tabY + 2, 16776960, 0);
            tabY += 20;
        }

        Dialog.drawBox(g, 55, 5, 70, 25, 15203124, 5512199, 2, 0);
        Draw.drawString(g, "Cửa hàng", 90, 6, 3801118, 2);
        Dialog.drawBox(g, 55, 20, 145, 155, 16485684, 10627840, 1);
        if (this.inventories[this.selectedCategory] != null) {
            // The grid is clipped to the 144 px band below the tabs' top and shifted up by the
            // scroll amount `ListScroller.currentX`.
            g.setClip(0, 25, this.width, 144);
            g.translate(0, -ListScroller.currentX);
            int selectedX = 0;
            int selectedY = 0;
            int slotCount = this.rowCount << 2;

            for (int slot = 0; slot < slotCount; ++slot) {
                int column = slot % 4;
                int row = slot / 4;
                // Slots are spaced slotSize + 2 px apart. Slot 6 (column 2, row 1) sits at x =
                // 60+64+4 = 128 and y = 30+32+2 = 64.
                int slotX = 60 + this.slotSize * column + column * 2;
                int slotY = 30 + this.slotSize * row + row * 2;
                Dialog.drawBox(g, slotX, slotY, this.slotSize);
                if (slot == this.selectedSlot) {
                    g.setColor(2293623);
                    g.fillRect(slotX + 1, slotY + 1, this.slotSize - 2, this.slotSize - 2);
                    selectedX = slotX;
                    selectedY = slotY;
                }

                if (slot < this.inventories[this.selectedCategory].size()) {
                    ((ListEntry) this.inventories[this.selectedCategory].elementAt(slot)).paintIcon(g, slotX + this.slotSize / 2, slotY + this.slotSize / 2);
                }
            }

            // The translation and clip are reset before the tooltip is drawn, so it can spill
            // outside the grid. The tooltip is placed just below the selected slot in screen
            // coordinates, with the scroll taken off.
            g.translate(-g.getTranslateX(), -g.getTranslateY());
            g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
            if (this.selectedSlot < this.inventories[this.selectedCategory].size()) {
                ListEntry selectedItem = (ListEntry) this.inventories[this.selectedCategory].elementAt(this.selectedSlot);
                selectedItem.paintOverlay(g, this.x + selectedX, selectedY + this.y + this.slotSize - ListScroller.currentX);
            }

            if (this.quantityMode) {
                ListEntry item;
                // The quantity box appears only for `CatalogItem` entries, because prices are read
                // from `CatalogItem.prices`.
                if ((item = (ListEntry) this.inventories[this.selectedCategory].elementAt(this.selectedSlot)) instanceof CatalogItem) {
                    g.translate(-g.getTranslateX(), -g.getTranslateY());
                    int left = this.x;
                    int boxY = GameCanvas.screenHeight - 140;
                    int boxX = left + (this.width >> 2);
                    g.setClip(left, boxY, this.width, 60);
                    Dialog.drawFrame(g, boxX, boxY, this.width / 2, 60);
                    boxY += 30;
                    boxX += 20;
                    CatalogItem shopItem = (CatalogItem) item;
                    shopItem.paintIcon(g, boxX, boxY);
                    String quantityText = this.quantity + "";
                    int textX = left + (this.width >> 1) + 10;
                    int textWidth = Draw.font.measure(quantityText);
                    Draw.drawString(g, quantityText, textX, boxY - 25, 16776960, 2);
                    Dialog.drawBox(g, textX - 10 - (textWidth >> 1), boxY - 25 + itemHeight, textWidth + 20, this.blinkPhase);
                    this.blinkPhase = 2 - this.blinkPhase;
                    // Each total is the unit price times the quantity (price 15 with quantity 3
                    // shows "45 Gold"). A total is shown only when its price is positive and the
                    // category is not index 6.
                    if (shopItem.prices[0] > 0 && this.selectedCategory != 6) {
                        Draw.drawString(g, shopItem.prices[0] * this.quantity + " " + "Gold", textX, boxY - 10, 16776960, 2);
                    }

                    if (shopItem.prices[1] > 0 && this.selectedCategory != 6) {
                        Draw.drawString(g, shopItem.prices[1] * this.quantity + " " + "Dina", textX, boxY + 5, 16776960, 2);
                    }
                }
            }
        }

        super.paint(g);
    }

    public static void initStatics() {
    }

    static {
        ClassRegistry.regClass(27);
        initStatics();
    }
}
