/*
 * Singleton popup for the warehouse. It paints over whichever screen opened it, shows one tab per
 * category and a grid, four slots wide, of that category's items. Selection moves by touch, number
 * keys or arrow keys. slotItems is filled from outside, and refreshSlots must run after any change
 * to the category or its list so that rowCount and the shared viewport match. Closing stops the
 * viewport and re-enters the parent screen, and also reopens the player's profile when the profile
 * marked itself as the opener.
 */
package app.garden;

import game.ListScroller;
import game.ListEntry;
import game.BaseScreen;
import game.ClassRegistry;

import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class WarehousePanel extends BaseScreen {
	public boolean loaded;
	public static WarehousePanel instance;
	/**
	 * One vector per category, indexed by selectedCategory. refreshSlots reads the size of the
	 * selected one without a null check, and slots past its size are drawn empty.
	 */
	public Vector[] slotItems;
	public int         categoryCount;
	private int        slotSize;
	private int        visibleRows;
	/**
	 * Grid rows, never fewer than visibleRows. Slots are numbered row*4+column, from 0 to
	 * rowCount*4-1.
	 */
	private int        rowCount;
	public int         selectedCategory;
	/**
	 * Grid index, which can lie past the item count; then no overlay is drawn.
	 */
	public int         selectedSlot;
	/**
	 * Screen that was current when this one opened. It keeps updating and painting beneath the
	 * panel and is re-entered on close.
	 */
	private BaseScreen parentPanel;
	private int        mode;
	static {
		ClassRegistry.regClass(15);
		initStatics();
	}

	public static WarehousePanel getInstance()
	{
		if(instance == null) {
			instance = new WarehousePanel();
		}
		return instance;
	}

	/**
	 * Back to the first category and slot.
	 */
	public final void reset()
	{
		this.selectedCategory = 0;
		this.selectedSlot = 0;
	}

	public final void onEnter()
	{
		BaseScreen mainPanel = GameCanvas.currentScreen;
		// Re-entering from this panel itself keeps the earlier parent, so the parent is never this
		// panel.
		if(mainPanel != this) {
			this.parentPanel = mainPanel;
		}
		// Starts 50 pixels below the screen bottom so updateScreen can slide the panel into place.
		this.offsetY = GameCanvas.screenHeight + 50;
		this.refreshSlots();
		super.onEnter();
	}

	/**
	 * Reopens the profile only when the warehouse was opened from it; in both cases the screen is
	 * reset and the parent reattached first.
	 */
	public final void close()
	{
		if(ProfileScreen.getInstance().returnFromWarehouse) {
			GameCanvas.viewport.stop();
			this.parentPanel.onEnter();
			ProfileScreen.getInstance().reopen(SkyGardenMidlet.m_myPlayerInfo);
		} else {
			GameCanvas.viewport.stop();
			this.parentPanel.onEnter();
		}
		System.gc();
	}

	public WarehousePanel()
	{
		this.selectedCategory = 0;
		this.selectedSlot = 0;
		this.slotSize     = 32;
		this.visibleRows  = 4;
		this.loaded       = false;
		this.mode         = 1;
		// With the defaults, width is 5*32+14+30 = 204 and height is 4*32+2*5+60 = 198. The panel
		// is centred on screen.
		this.width        = this.slotSize*5 + 14 + 30;
		this.height       = this.slotSize*visibleRows + 2*(visibleRows + 1) + 60;
		this.x            = GameCanvas.halfWidth - width/2;
		this.y            = (GameCanvas.screenHeight-this.height)/2;
		// The centre key closes the panel and the left key opens the shop.
		this.centerKey     = new Button("Đóng", new WarehouseCloseAction(this));
		this.leftKey     = new Button("Cửa hàng", new WarehouseShopAction(this));
	}

	/**
	 * Row count is the item count rounded up to whole rows of four, but never fewer than
	 * visibleRows rows, so 5 items give 4 rows, not 2.
	 */
	public final void refreshSlots()
	{
		this.selectedSlot = 0;
		this.rowCount = this.slotItems[this.selectedCategory].size()/4;
		if(this.slotItems[this.selectedCategory].size()%4 != 0) {
			this.rowCount = this.slotItems[this.selectedCategory].size()/4 + 1;
		}
		if(this.rowCount < this.visibleRows) {
			this.rowCount = this.visibleRows;
		}
		// The scroll area is four slots wide and as tall as all rows; the visible height is
		// visibleRows slots.
		GameCanvas.viewport.setup(x + 5, y + 22, this.slotSize, this.slotSize, this.slotSize << 2, this.slotSize * this.rowCount, this.slotSize << 2, this.visibleRows * this.slotSize, 1);
	}

	@Override
	public final void updateScreen()
	{
		// The parent is updated every frame even while this panel is on top.
		this.parentPanel.updateScreen();
		if(this.offsetY != 0) {
			// Halves the offset each frame: 370, 185, 92, 46, 23, 11, 5, 2, 1, 0. A negative
			// offset of -1 would never move, since 1 >> 1 is 0, so it is forced to 0 below.
			this.offsetY += -this.offsetY >> 1;
		}
		if(this.offsetY == -1) {
			this.offsetY = 0;
		}
	}

	@Override
	public final void handleInput()
	{
		if(GameCanvas.pointerPressed)
		{
			if(GameCanvas.hitTest(this.x, this.y, this.width, this.height))
			{
				// A tap on the header box only rebuilds the grid, which also resets the selection
				// to slot 0.
				if(GameCanvas.hitTest(55 + this.x, 5 + this.y, 70, 22))
				{
					this.refreshSlots();
				} else
				{
					int tabY = 25;
					// Tab hit areas are 20 pixels apart, starting 25 below the panel top.
					for(int tab = 0; tab < this.categoryCount; tab++)
					{
						if(GameCanvas.hitTest(5 + this.x, tabY + this.y, 60, 20))
						{
							this.selectCategory(tab);
							super.handleInput();
							return;
						}
						tabY += 20;
					}
					// A tap on the second soft key's area is handled as key 5.
					if(GameCanvas.hitTest(softKeys[1].x, softKeys[1].y, 60, 22))
					{
						GameCanvas.keys[5] = true;
						super.handleInput();
						return;
					}
					// The first tap on a slot selects it, and a second tap on the same slot sets
					// key 5. The hit areas are scrolled by the list offsets, with currentY taken
					// from x and currentX from y.
					for (int slot = 0; slot < (this.rowCount << 2); ++slot) {
						int column = slot % 4;
						int row = slot / 4;
						int slotX         = 80 + (this.slotSize + 1) * column - ListScroller.currentY;
						int slotY         = this.y + 30 + (this.slotSize + 2) * row - ListScroller.currentX;
						// on screens wider than 240 the hit area is shifted one slot to the right
						if (GameCanvas.screenWidth > 240) {
							if (GameCanvas.hitTest(slotX + this.slotSize, slotY, this.slotSize, this.slotSize)) {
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
			} else
			{
				// A press outside the panel sets key 13.
				GameCanvas.keys[13] = true;
			}
		}
		// a number key picks a tab; arrow keys are then ignored for this frame
		for(int i = 0; i < this.categoryCount; i++)
		{
			// Number key n selects tab n-1, and both its flags are cleared so the press acts only
			// once.
			if(GameCanvas.numberKeys[i + 1])
			{
				this.selectCategory(i);
				GameCanvas.numberKeys[i + 1] = GameCanvas.keys[i + 1] = false;
				super.handleInput();
				return;
			}
		}
		if(GameCanvas.keys[2])
		{
			// Up moves one row and wraps from the top row to the same column of the last row. With
			// 5 rows, slot 2 becomes (5-1)*4+2 = 18.
			if(this.selectedSlot / 4 > 0) {
				this.selectedSlot -= 4;
			}
			else if(this.selectedSlot / 4 == 0) {
				this.selectedSlot = (this.rowCount -1 << 2) + this.selectedSlot;
			}
			GameCanvas.viewport.setIndex(this.selectedSlot);
			GameCanvas.keys[2] = false;
		}
		else if(GameCanvas.keys[4])
		{
			// Left steps back one slot. Leaving the first column, as in 4 to 3 or 0 to -1,
			// switches to the previous tab instead, which resets the slot to 0.
			this.selectedSlot--;
			if(this.selectedSlot % 4 == 3 || this.selectedSlot < 0) {
				this.selectCategory(this.selectedCategory - 1);
			}
			GameCanvas.keys[4] = false;
		}
		else if(GameCanvas.keys[6])
		{
			// Right steps forward one slot, wrapping from the grid's last slot to 0.
			this.selectedSlot++;
			if(this.selectedSlot == 4 * this.rowCount) {
				this.selectedSlot = 0;
			}
			GameCanvas.viewport.setIndex(this.selectedSlot);
			GameCanvas.keys[6] = false;
		}
		else if(GameCanvas.keys[8])
		{
			// Down moves one row and wraps from the last row to the same column of the first, so
			// with 5 rows slot 18 becomes 2.
			if(this.selectedSlot/4 + 1 < this.rowCount) {
				this.selectedSlot += 4;
			}
			else {
				this.selectedSlot %= 4;
			}
			GameCanvas.viewport.setIndex(this.selectedSlot);
			GameCanvas.keys[8] = false;
		}
		super.handleInput();
	}

	/**
	 * Wraps the index: categoryCount goes to 0 and -1 goes to the last tab. Each call resets
	 * selectedSlot through refreshSlots.
	 */
	private void selectCategory(final int category)
	{
		this.selectedCategory = category;
		// For example, with 3 categories, 3 becomes 0 and -1 becomes 2.
		if(this.selectedCategory == this.categoryCount) {
			this.selectedCategory = 0;
		}
		if(this.selectedCategory < 0) {
			this.selectedCategory = this.categoryCount - 1;
		}
		this.refreshSlots();
	}

	@Override
	public final void paint(final Graphics g)
	{
		// The parent is drawn first so the panel covers it. After translate, drawing is relative
		// to the panel's corner.
		this.parentPanel.paint(g);
		g.translate(x, y);
		Dialog.drawBox(g, 0, 0, width, height-20, 0xE24B14, 0x541C07, 0 );
		int tabY = 25;

		for(int tab = 0; tab < this.categoryCount; tab++)
		{
			if(tab == this.selectedCategory)
			{
				// The selected tab is drawn wider, starting at 5 instead of 25, with its sprite at
				// 30 instead of 35.
				Dialog.drawBox(g, 5, tabY, 60, 20, 0xE7FB34, 0x541C07, 2, 2);
				SpriteBank.instance.drawTiny(g, tab, 30, tabY, 0);
			} else
			{
				Dialog.drawBox(g, 25, tabY, 50, 20, 0xFB8D34, 0x541C07, 1, 2);
				SpriteBank.instance.drawTiny(g, tab, 35, tabY, 0);
			}
			// Tab numbers count from 1, matching the number keys that select them.
			Draw.drawString(g, ""+(tab+1), 20, tabY + 2, 0xFFFF00, 0);
			tabY += 20;
		}
		Dialog.drawBox(g, 55, 5, 70, 25, 0xE7FB34, 0x541C07, 2, 0);
		Draw.drawString(g, "Kho", 90, 6, 0x3A001E, 2);
		Dialog.drawBox(g, 55,  20, 145, 150, 0xFB8D34, 0xA22B00, 1);

		if(this.slotItems[this.selectedCategory] != null) {
			// The grid is clipped to a 140-pixel band starting 25 down and scrolled vertically by
			// currentX.
			g.setClip(0,25,width,140);
			g.translate(0,-ListScroller.currentX);

			int selX = 0;
			int selY = 0;
			int count = this.rowCount<<2;
			for(int slot = 0; slot < count; slot++)
			{
				int column = slot % 4;
				int row = slot / 4;
				// With the default size, slots step 34 pixels (32 plus a 2-pixel gap), starting at
				// (60, 30) in panel coordinates.
				int slotX         = 60 + this.slotSize * column + column * 2;
				int slotY         = 30 + (this.slotSize * row + row * 2);
				Dialog.drawBox(g, slotX, slotY, this.slotSize);
				// The selected slot is filled green, and its corner is kept so the overlay can be
				// placed there.
				if (slot == this.selectedSlot) {
					g.setColor(0x22FF77);
					g.fillRect(1 + slotX, 1 + slotY, this.slotSize - 2, this.slotSize - 2);
					selX = slotX;
					selY = slotY;
				}
				// Slots past the list show only their box. Items are painted at the slot centre.
				if (slot < this.slotItems[this.selectedCategory].size()) {
					((ListEntry)this.slotItems[this.selectedCategory].elementAt(slot)).paintIcon(g, slotX + this.slotSize / 2, slotY + this.slotSize / 2);
				}
			}
			// Resets the translation to zero and the clip to the full screen, so the overlay is
			// drawn in screen coordinates.
			g.translate(-g.getTranslateX(), -g.getTranslateY());
			g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
			if(selectedSlot < this.slotItems[this.selectedCategory].size())
			{
				ListEntry selectedItem= (ListEntry)this.slotItems[this.selectedCategory].elementAt(selectedSlot);
				// Converts the selected slot's corner to screen coordinates, minus the scroll, and
				// adds one slot height so the overlay starts just below the slot.
				selectedItem.paintOverlay(g, x + selX, y + selY + slotSize - ListScroller.currentX);
			}
		}
		super.paint(g);
	}

	public static void initStatics() {}
}
