/*
 * Draws bank icon itemId - 1, shifted 10 pixels up and left; ids of 0 or below draw nothing.
 */
package game;

import javax.microedition.lcdui.Graphics;

import app.garden.ItemCard;

public final class FertilizerItem extends ItemCard {

	@Override
	public final void paintIcon(Graphics g, int px, int py) {
		if (itemId > 0) {
			ImageBank.instance.drawFertilizerIcon(g, itemId - 1, px - 10, py - 10, 0);
		}
	}

}
