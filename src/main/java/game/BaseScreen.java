/*
 * Base for full-screen views drawn on the shared GameCanvas. Entering a screen clears pending
 * keys, makes it the canvas's current screen and switches to full-screen mode. Subclasses
 * implement updateScreen, and handleInput maps soft-key taps and key flags onto the three optional
 * Button actions. Soft-key geometry is computed from the small font and screen size in
 * initStatics, which runs on class load and can be rerun through ClassRegistry.
 */
package game;

import static app.garden.main.GameCanvas.*;

import app.garden.Button;
import app.garden.Dialog;
import app.garden.Draw;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScreen {

	public boolean shown = false;

	public static int softKeyHeight;
	public static int itemHeight;

	public Button leftKey;

	public Button rightKey;
	public Button centerKey;

	public static SpriteState softKeys[];
	protected int titleX;
	protected int titleY;
	protected int bodyX;
	protected int bodyY;

	public static int scrollDelta;
	public static int dragX;
	public static int dragY;
	public static int dragStart;
	public static int scrollRemainder;
	public static boolean transitionActive;

	public int index = 0;

	public int x;
	public int y;
	public int width;
	public int height;
	public int offsetY;

	static {
		ClassRegistry.regClass(2);
		initStatics();
	}

	public final void setIndex(int newIndex) {
		index = newIndex;
	}

	public void onEnter() {
		clearKeys();
		currentScreen = this;
		instance.setFullScreenMode(true);
	}

	/**
	 * Same steps as onEnter, but final, so a subclass override of onEnter is bypassed when this is
	 * called.
	 */
	public final void enter() {
		clearKeys();
		currentScreen = this;
		instance.setFullScreenMode(true);
	}

	public abstract void updateScreen();

	public void onExit() {
	}

	public void paint(Graphics g) {
		// Drops any translation left by subclass drawing and restores the full-screen clip, so the
		// buttons are drawn in screen coordinates.
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.setClip(0, 0, screenWidth, screenHeight);

		if (!popupMenu.visible) {
			Dialog.paintButtons(g, leftKey, rightKey, centerKey);
		}
	}

	public void keyPressed(int keyCode) {
	}

	public void handleInput() {
		if (pointerPressed) {
			for (int i = 0; i < 3; i++) {
				// Each soft key is hit-tested as a 40 by 22 box at its softKeys position; a
				// missing button or action is ignored.
				if (hitTest(softKeys[i].x, softKeys[i].y, 40, 22)) {
					switch (i) {
					default:
						break;
					case 0:
						if (leftKey != null && leftKey.action != null) {
							leftKey.action.execute();
						}
						break;
					case 1:
						if (rightKey != null && rightKey.action != null) {
							rightKey.action.execute();
						}
						break;
					case 2:
						if (centerKey != null && centerKey.action != null) {
							centerKey.action.execute();
						}
						break;
					}
				}
			}
		}
		// Each flag is cleared before its action runs, so one press fires once; flag 5 prefers the
		// right action and falls back to the left.
		if (keys[5]) {
			keys[5] = false;
			if (rightKey != null && rightKey.action != null) {
				rightKey.action.execute();
			} else if (leftKey != null && leftKey.action != null) {
				leftKey.action.execute();
			}
		}
		if (keys[12]) {
			keys[12] = false;
			if (leftKey != null && leftKey.action != null) {
				leftKey.action.execute();
			}
		}
		if (keys[13]) {
			keys[13] = false;
			if (centerKey != null && centerKey.action != null) {
				centerKey.action.execute();
			}
		}
	}

	public static void initStatics() {
		softKeyHeight = Draw.smallFont.getHeight() + 6;
		itemHeight = Draw.smallFont.getHeight() + 4;
		softKeys = new SpriteState[3];
		// The three 40-pixel-wide boxes sit 24 pixels above the bottom edge, at the left, centre
		// and right.
		softKeys[0] = new SpriteState(0, screenHeight - 24);
		softKeys[1] = new SpriteState(halfWidth - 20, screenHeight - 24);
		softKeys[2] = new SpriteState(screenWidth - 40, screenHeight - 24);
	}
}
