/*
 * Base list entry for shop and stock items, holding fields that subclasses and screens set:
 * category, count, selection, position, size and animation. It paints the name at a fixed column,
 * wrapped when it does not fit. It also paints a 120 by 50 detail box, pushed back on screen near
 * the bottom and right edges. Icon and label painting are empty, for subclasses to fill.
 */
package app.garden;

import app.garden.main.GameCanvas;
import game.ListEntry;

import javax.microedition.lcdui.Graphics;

public class ItemCard extends ListEntry
{
    public byte category;
    public boolean active;
    protected int slotIndex;
    public boolean selected;
    public int quantity;
    public int posX;
    public int posY;
    public int type;
    /**
     * Width and height are set by subclasses such as AvatarInfo when they size themselves.
     */
    public int width;
    public int height;
    public int animTick;
    public boolean moving;     // picked up in the farm's move mode
    
    public ItemCard() {
        this.slotIndex = 0;
        this.selected = false;
    }
    
	public void setSelected(final boolean selected) {
        this.selected = selected;
    }
    
	public void paintLabel(final Graphics graphics, final int x, final int y) {
    }
    
    @Override
	public void paintIcon(final Graphics graphics, final int x, final int y) {
    }
    
    @Override
	public void paintArea(final Graphics graphics, final int x, final int y, final int width, final int height) {
        // Wraps to the area width less 4. Two or more lines start 7 pixels higher and step down 15
        // pixels, so two lines land at y+11 and y+26.
        final String[] wrapLines = Draw.wrapper.wrap(this.name, width - 4);
        int textY = y + 18;
        // the text is drawn at a fixed column
        if (wrapLines.length >= 2) {
            textY -= 7;
            for (final String line : wrapLines) {
            	Draw.drawString(graphics, line, 27, textY, 3801118, 0, 6);
                textY += 15;
            }
        }
        else {
        	Draw.drawString(graphics, this.name, 27, textY, 3801118, 0, 6);
        }
    }
    
    @Override
	public void paintOverlay(final Graphics g, int x, int y) {
    	boolean shifted = false;
        // Keeps the box bottom 20 pixels above the screen bottom, and when it must move up it also
        // shifts 32 right. With screenHeight 320 and y 280, the overflow is 30, so y becomes 250.
        if (y + 50 > GameCanvas.screenHeight - 20) {
        	y -= y + 50 - (GameCanvas.screenHeight - 20);
            x            += 32;
            shifted = true;
        }
        // Then pulls the right edge back onto the screen. If the box was already shifted right, it
        // moves a further 32 left.
        if (x + 120 > GameCanvas.screenWidth) {
        	x -= x + 120 - GameCanvas.screenWidth;
            if (shifted)
            	x -= 32;
        }
        Dialog.drawBox(g, x, y, 120, 50, 0xFB8D34, 0xA22B00, 1);
        y += 5;
        Draw.drawString(g, this.name, x + 60 - Draw.font.measure(this.name) / 2, y, 0xFF0000, 0, 4);
        y += 15;
        final int selectedCategory = ShopScreen.getInstance().selectedCategory;
        // Quantity is left out while the shop has category 6 selected.
        if (selectedCategory != 6) {
			Draw.drawString(g, "Số lượng " + this.quantity, x + 5, y, 0xFFFF00, 0, 4);
		}
    }
}
