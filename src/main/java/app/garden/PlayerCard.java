package app.garden;

import game.BaseScreen;

import javax.microedition.lcdui.Graphics;

import app.garden.main.GameCanvas;

/**
 * Another player's card ("Xem thông tin"): avatar, name, level, Gold and Dina, drawn over the
 * screen that opened it until "Đóng".
 */
public final class PlayerCard extends BaseScreen {

    private static PlayerCard instance;
    private PlayerInfo player;
    private BaseScreen parent;

    public static PlayerCard getInstance() {
        if (instance == null) {
            instance = new PlayerCard();
        }
        return instance;
    }

    private PlayerCard() {
        this.width = GameCanvas.panelWidth;
        // Four text rows of itemHeight + 4 each, plus 40 for the title and margins.
        this.height = 4 * (itemHeight + 4) + 40;
        this.x = (GameCanvas.screenWidth - this.width) / 2;
        this.y = (GameCanvas.screenHeight - this.height) / 2;
        this.centerKey = new Button("Đóng", new ClosePlayerCardAction(this));
    }

    public final void show(PlayerInfo player) {
        this.player = player;
        // Re-showing the card over itself keeps the original parent, so close never returns to the
        // card itself.
        if (GameCanvas.currentScreen != this) {
            this.parent = GameCanvas.currentScreen;
        }
        this.onEnter();
    }

    /** Closes the card and hands the keys back. */
    public final void close() {
        this.player = null;
        // close needs an earlier show, because parent is only set there.
        this.parent.onEnter();
    }

    public final void updateScreen() {
        // Only the screen underneath is updated, so it keeps running while the card is open.
        this.parent.updateScreen();
    }

    public final void handleInput() {
        // A tap outside the card closes it, like the right soft key.
        if (GameCanvas.pointerPressed && !GameCanvas.hitTest(this.x, this.y, this.width, this.height)) {
            GameCanvas.keys[13] = true;
        }
        super.handleInput();
    }

    public final void paint(Graphics g) {
        // The parent is painted first; resetting the translation then places the card in screen
        // coordinates.
        this.parent.paint(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        Dialog.drawBox(g, this.x, this.y, this.width, this.height, 14830356, 5512199, 0);
        Draw.drawString(g, "Thông tin", this.x + this.width / 2, this.y + 5, 16711680, 2);
        // Before show, or after close, only the box and the title are drawn.
        if (this.player != null) {
            this.player.paintIcon(g, this.x + 10, this.y + 30);
            int textX = this.x + 60;
            int rowY = this.y + 30;
            Draw.drawString(g, this.player.name, textX, rowY, 16777215, 0);
            rowY += itemHeight + 4;
            Draw.drawString(g, "Cấp độ: " + this.player.getLevel(), textX, rowY, 16776960, 0);
            rowY += itemHeight + 4;
            // prices[0] is Gold and prices[1] is Dina here, as in paintOverlay.
            Draw.drawString(g, "Gold: " + this.player.prices[0], textX, rowY, 16776960, 0);
            rowY += itemHeight + 4;
            Draw.drawString(g, "Dina: " + this.player.prices[1], textX, rowY, 16776960, 0);
        }
        super.paint(g);
    }
}
