package game;

import javax.microedition.lcdui.Graphics;

// Referenced classes of package b:
//            AnimatedBase, ImageBank

public final class SelectionCursor extends AnimatedBase {

	@Override
	public final void drawAt(Graphics g, int px, int py) {
		if (frame >= 0) {
			ImageBank.instance.drawTileA(g, frame - 1, px - 10, py - 10, 0);
		}
	}

}
