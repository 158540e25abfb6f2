package app.garden;

import javax.microedition.lcdui.Graphics;

/**
 * The scroll bar beside a list: a track as high as the view and a thumb whose size and place
 * follow the visible part of the content.
 */
public final class ScrollBar {

    private static ScrollBar instance;
    private int viewHeight;
    private int contentHeight;
    private int scroll;

    public static ScrollBar getInstance() {
        if (instance == null) {
            instance = new ScrollBar();
        }
        return instance;
    }

    /** A new list: the track height, the whole content height and the scroll it starts at. */
    public final void setContent(int viewHeight, int contentHeight, int scroll) {
        this.viewHeight = viewHeight;
        this.contentHeight = contentHeight;
        this.scroll = scroll;
    }

    /** Each frame: the current scroll; the target it eases to does not move the thumb. */
    public final void setScroll(int scroll, int target) {
        // The target is ignored, so the thumb tracks only the current scroll.
        this.scroll = scroll;
    }

    public final void draw(Graphics g, int x, int y) {
        // Nothing to scroll: no bar.
        if (this.contentHeight <= this.viewHeight || this.viewHeight <= 0) {
            return;
        }
        g.setColor(10627840);
        // The 2-pixel track runs through the middle of the 6-pixel thumb.
        g.fillRect(x + 2, y, 2, this.viewHeight);
        // The thumb size is proportional to the visible share. View 100 and content 400 give 25,
        // and it is never below 10.
        int thumb = this.viewHeight * this.viewHeight / this.contentHeight;
        if (thumb < 10) {
            thumb = 10;
        }
        // Maps scroll 0..(content - view) onto 0..(view - thumb). Scroll 150 of 300 with thumb 25
        // gives 150 * 75 / 300 = 37.
        int top = this.scroll * (this.viewHeight - thumb) / (this.contentHeight - this.viewHeight);
        // Clamped so a scroll outside its range keeps the thumb inside the track.
        if (top < 0) {
            top = 0;
        }
        if (top > this.viewHeight - thumb) {
            top = this.viewHeight - thumb;
        }
        g.setColor(16774348);
        g.fillRect(x, y + top, 6, thumb);
        g.setColor(3801118);
        // A width of 5 and a height of thumb - 1 make the outline cover the same pixels as the 6 x
        // thumb fill.
        g.drawRect(x, y + top, 5, thumb - 1);
    }
}
