package app.garden;

import javax.microedition.lcdui.Graphics;

/**
 * Painters for the game's boxes: dialog frames, selection bars, the logo and the soft-key bar.
 */
public final class Dialog {

    /**
     * The standard box: default fill and border colours, style 0.
     */
    public static void drawBox(Graphics g, int x, int y, int w, int h) {
        drawBox(g, x, y, w, h, 16774348, 3801118, 0);
    }

    public static void drawBox(Graphics g, int x, int y, int w, int h, int fill, int border, int style) {
        g.setColor(fill);
        g.fillRoundRect(x, y, w, h, 8, 8);
        g.setColor(border);
        // The border is drawn one pixel smaller than the fill so its right and bottom edges fall
        // inside the w by h area.
        g.drawRoundRect(x, y, w - 1, h - 1, 8, 8);
    }

    /**
     * A filled bar with no border, painted under a list row before the row draws itself.
     */
    public static void drawSelection(Graphics g, int x, int y, int w, int h) {
        g.setColor(16761160);
        g.fillRoundRect(x, y, w, h, 6, 6);
    }

    /** The logo art is missing: a blank placeholder box stands in its place. */
    public static void drawLogo(Graphics g, int x, int y) {
        // Centred on x: 100 wide from x - 50, 30 high, top edge at y.
        drawBox(g, x - 50, y, 100, 30);
    }

    /** The soft-key bar: left, centre and right keys at the bottom of the screen. */
    public static void paintButtons(Graphics g, Button left, Button center, Button right) {
        // The bar is 22 pixels tall, starting 2 above the key text; on a 320-high screen the text
        // is at 300 and the bar covers 298 to 319.
        int y = app.garden.main.GameCanvas.screenHeight - 20;
        int w = app.garden.main.GameCanvas.screenWidth;
        g.setColor(16774348);
        g.fillRect(0, y - 2, w, 22);
        if (left != null) Draw.drawString(g, left.label, 4, y, 3801118, 0, Graphics.LEFT | Graphics.TOP);
        // The centre button draws itself, so icon buttons can replace their label; left and right
        // are drawn as plain text.
        if (center != null) center.draw(g, w / 2, y);
        if (right != null) Draw.drawString(g, right.label, w - 4, y, 3801118, 0, Graphics.RIGHT | Graphics.TOP);
    }

    /** A tab: corner 2 rounds only the left side, so the tab joins the panel on its right. */
    public static void drawBox(Graphics g, int x, int y, int w, int h, int fill, int border, int style, int corner) {
        drawBox(g, x, y, w, h, fill, border, style);
        if (corner == 2) {
            g.setColor(fill);
            // Covers the right-hand rounded corners with an 8-pixel strip of fill, kept 1 pixel
            // inside top and bottom so the border lines there stay.
            g.fillRect(x + w - 8, y + 1, 8, h - 2);
        }
    }

    /** One square grid cell of the shop and the warehouse. */
    public static void drawBox(Graphics g, int x, int y, int size) {
        g.setColor(16774348);
        g.fillRect(x, y, size, size);
        g.setColor(10627840);
        // Drawn one pixel inside size, so a cell of size 20 covers exactly 20 by 20 pixels.
        g.drawRect(x, y, size - 1, size - 1);
    }

    /** A plain frame, as round the shop's quantity chooser. */
    public static void drawFrame(Graphics g, int x, int y, int w, int h) {
        drawBox(g, x, y, w, h, 14830356, 16776960, 0);
    }

    private static Dialog instance;
    private String title;
    private int width;
    private int height;

    /** The titled box that list panels draw behind their rows. */
    public static Dialog getInstance() {
        // Created on first use; every caller shares this one box, so each show replaces the
        // previous title and size.
        if (instance == null) instance = new Dialog();
        return instance;
    }

    public final void show(String title, int width, int height, int style) {
        this.title = title;
        this.width = width;
        this.height = height;
    }

    public final void paint(Graphics g) {
        // Centred across the screen at a fixed 3 pixels from the top; the title sits 2 pixels
        // lower, centred on the box.
        int x = (app.garden.main.GameCanvas.screenWidth - this.width) / 2;
        drawBox(g, x, 3, this.width, this.height, 14830356, 5512199, 0);
        if (this.title != null) Draw.drawString(g, this.title, x + this.width / 2, 5, 16776960, 1, Graphics.HCENTER | Graphics.TOP);
    }
}
