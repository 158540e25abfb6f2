/*
 * Item card whose icon comes from the avatar sprites at iconId minus one, drawn 10 pixels up and
 * left.
 */
package app.garden;

import javax.microedition.lcdui.Graphics;

public final class AvatarStockEntry extends ItemCard
{
    @Override
	public final void paintIcon(final Graphics graphics, final int x, final int y) {
        SpriteBank.instance.drawAvatar(graphics, this.iconId - 1, x - 10, y - 10, 0);
    }
}
