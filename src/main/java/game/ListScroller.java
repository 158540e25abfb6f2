/*
 * Tracks a selection index and a two-axis scroll offset for a grid of cells, advanced once per
 * frame by update from the canvas's key flags and pointer drags. Key moves and taps change the
 * index and push it to the current screen with setIndex. The target offset is recomputed from the
 * index and clamped to the scrollable range, and the current offset eases toward the target. The
 * current and target offsets are static, so all instances share one scroll position. update does
 * nothing until setup runs, and again after stop.
 */
package game;

import static app.garden.main.GameCanvas.*;

public final class ListScroller {

	public int pageSize;
	public int spacing;
	public int maxScrollX;
	private int viewW;
	private int viewH;
	private int contentW;
	private int contentH;
	private int rowCount;
	private int colCount;
	private int cellW;
	private int cellH;
	private int originX;
	private int originY;
	private int count;
	public int maxScrollY;
	public int rowsVisible;
	public int colsVisible;
	public static int currentX;
	public static int targetX;
	public static int currentY;
	public static int targetY;
	private int index;
	public boolean active = false;
	private boolean dirty;
	private int dragDy = 0;
	private int dragDx = 0;

	static {
		ClassRegistry.regClass(1);
		initStatics();
	}

	public final void setup(int _x, int _y, int _cellW, int _cellH, int _viewH,
			int _viewW, int _contentH, int _contentW, int _count) {
		originX = _x;
		originY = _y;
		// rowCount is view height over cell width and colCount is view width over cell height;
		// rowCount must be at least 1 because clampScroll divides by it.
		rowCount = _viewH / _cellW;
		colCount = _viewW / _cellH;
		count = _count;
		cellH = _cellH;
		cellW = _cellW;
		viewH = _viewH;
		viewW = _viewW;
		contentH = _contentH;
		contentW = _contentW;
		index = 0;
		targetX = 0;
		currentX = 0;
		// The range is view size less content size, floored at zero: 300 against 200 allows 100,
		// and 150 against 200 allows none.
		maxScrollX = viewW - contentW;
		if (maxScrollX < 0)
			maxScrollX = 0;
		targetY = 0;
		currentY = 0;
		maxScrollY = viewH - contentH;
		if (maxScrollY < 0)
			maxScrollY = 0;
		active = true;
	}

	public final void stop() {
		active = false;
		System.gc();
	}

	public final void setIndex(int _index) {
		index = _index;
		clampScroll();
	}

	public final void update() {
		if (pointerReleased)
			dragging = false;
		if (!active || popupMenu.visible || dialog.visible)
			return;
		dirty = false;
		// Flags 8 and 2 move the index by rowCount, flags 6 and 4 by one, wrapping at the ends.
		// With count 10 and rowCount 3, index 9 plus 3 wraps to 0. Only one key is taken per
		// frame, and its flag is cleared.
		if (keys[8]) {
			index += rowCount;
			if (index >= count)
				index = 0;
			dirty = true;
			currentScreen.setIndex(index);
			keys[8] = false;
		} else if (keys[2]) {
			index -= rowCount;
			if (index < 0)
				index = count - 1;
			dirty = true;
			currentScreen.setIndex(index);
			keys[2] = false;
		} else if (keys[6]) {
			index++;
			if (index >= count)
				index = 0;
			dirty = true;
			currentScreen.setIndex(index);
			keys[6] = false;
		} else if (keys[4]) {
			index--;
			if (index < 0)
				index = count - 1;
			dirty = true;
			currentScreen.setIndex(index);
			keys[4] = false;
		}
		if (instance.hasPointerEvents()
				&& hitTest(originX, originY, viewH, contentW)) {
			if (dragging) {
				dragDy = pointerY - dragStartY;
				// With viewW 400 and contentW 200 the scale is 4. When viewW is smaller than
				// contentW the integer ratio is 0 and the drag is left unscaled; a contentW of 0
				// throws.
				int scale = viewW / contentW * 2;
				if (scale != 0) {
					dragDy *= scale;
				}
				dragDx = pointerX - dragStartX;
			} else {
				// A press: the drag, if one follows, starts here.
				dragStartX = pointerX;
				dragStartY = pointerY;
				dragDy = 0;
				dragDx = 0;
			}
			if (pointerPressed || dragging) {
				// While pressed or dragging, targets may overshoot the range by 30 pixels on
				// either side; the block after the drag pulls them back.
				targetX = currentX + dragDy;
				if (targetX < -30) {
					targetX = -30;
				}
				if (targetX > maxScrollX + 30) {
					targetX = maxScrollX + 30;
				}
				targetY = currentY + dragDx;
				if (targetY < -30) {
					targetY = -30;
				}
				if (targetY > maxScrollY + 30) {
					targetY = maxScrollY + 30;
				}
				// Example: targetX 40, dragStartY 100, originY 20 and cellH 30 give row (40 + 100
				// - 20) / 30 = 4, so the index becomes 4 * rowCount. The index is then clamped to
				// 0 through colCount * rowCount - 1.
				int row = (targetX + dragStartY - originY) / cellH;
				// A press that has moved less than 10 pixels and is not yet a drag recentres the
				// view on the tapped cell.
				if (Math.abs(dragDy) < 10 && !dragging) {
					dirty = true;
				}
				index = row * rowCount;
				if (rowCount > 1) {
					index += (targetY + dragStartX - originX) / cellW;
				}
				if (index < 0) {
					index = 0;
				}
				if (index >= colCount * rowCount) {
					index = colCount * rowCount - 1;
				}
				currentScreen.setIndex(index);
			}
		}
		if (dragging) {
			// Moving the origin every frame makes dragDy a per-frame delta instead of a running
			// total.
			dragStartX = pointerX;
			dragStartY = pointerY;
		}
		if (dirty) {
			clampScroll();
		}
		if (!dragging) {
			// Eases back inside the content after a drag past either end.
			if (targetX < 0)
				targetX = 0;
			if (targetX > maxScrollX)
				targetX = maxScrollX;
			if (targetY < 0)
				targetY = 0;
			if (targetY > maxScrollY)
				targetY = maxScrollY;
		}
		// Halves the gap each frame: from 0 toward 100 gives 50, 75, 87, 93, 96, 98, 99, then a
		// snap to 100 once within 2 pixels.
		currentX += targetX - currentX >> 1;
		currentY += targetY - currentY >> 1;
		if (Math.abs(targetX - currentX) < 2)
			currentX = targetX;
		if (Math.abs(targetY - currentY) < 2)
			currentY = targetY;
	}

	private void clampScroll() {
		// Centres the selected row. Example: index 7, rowCount 2, cellH 40 and contentW 120 give 3
		// * 40 - 60 = 60 before clamping. The first row, or a row beyond colCount - 1, jumps there
		// without easing.
		targetX = index / rowCount * cellH - contentW / 2;
		if (targetX < 0) {
			targetX = 0;
		}
		if (targetX > maxScrollX) {
			targetX = maxScrollX;
		}
		if (index / rowCount > colCount - 1 || index / rowCount == 0) {
			currentX = targetX;
		}
		targetY = index % rowCount * cellW - contentH / 2;
		if (targetY < 0) {
			targetY = 0;
		}
		if (targetY > maxScrollY) {
			targetY = maxScrollY;
		}
		if (index % rowCount > rowCount - 1 || index % rowCount == 0) {
			currentY = targetY;
		}
	}

	public static void initStatics() {
	}

}
