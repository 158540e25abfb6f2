package app.garden;

import game.GrowingPlant;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A farm plot: the pot standing on it (id, -1 = no pot) and the plant growing in that pot. The
 * same class is the pot stock entry of the warehouse (itemId, quantity, name).
 */
public final class Slot extends ItemCard {

    /**
     * Fixed box width; getHeight supplies the height, and drawSelection uses both.
     */
    public int width = 33;
    public Vector attachments = new Vector();
    public GrowingPlant plant = new GrowingPlant();

    public Slot() {
        // A new plot starts without a pot, so draw skips the pot sprite.
        this.id = -1;
    }

    /** A plant box is 33 x 48, a bare pot 30 high. */
    public final int getHeight() {
        // Plant itemId -1 means no plant, so the box shrinks to the bare pot.
        return this.plant.itemId != -1 ? 48 : 30;
    }

    public final void placeAt(int x, int y) {
        this.posX = x;
        this.posY = y;
    }

    /** Per frame: follows its grid point and sways the plant. */
    public final void update(int x, int y) {
        placeAt(x, y);
        this.plant.animate();
    }

    /** Once a second, from the farm's timer: the plant's clock. */
    public final void update() {
        this.plant.tick();
    }

    public final void water() {
        this.plant.ready = this.plant.canHarvest = false;
    }

    public final void upgrade(short potId) {
        this.id = potId;
    }

    public final void draw(Graphics g, int x, int y) {
        if (this.id != -1) {
            // Pot ids are 1-based: id 1 draws pot sprite 0.
            SpriteBank.instance.drawPot(g, this.id - 1, x - 11, y - 11, 0);
        }
        this.plant.paintStage(g, x, y);
        if (this.plant.itemId != -1) {
            this.plant.paintLabels(g, x, y);
        }
    }

    /** The cursor box; a pot being moved is framed red. */
    public final void drawSelection(Graphics g, int x, int y) {
        g.setColor(this.moving ? 0xff0000 : 0xffff00);
        // The box is centred on x and raised 10 pixels: with a plant, its top is y - 34.
        g.drawRect(x - (this.width >> 1), y - (getHeight() >> 1) - 10, this.width, getHeight());
    }

    /** As a warehouse entry: the pot icon on its round background. */
    public final void paintIcon(Graphics g, int x, int y) {
        g.drawImage(SpriteBank.instance.waterImage, x, y, Graphics.HCENTER | Graphics.VCENTER);
        // Here itemId, not id, picks the pot, so warehouse entries draw their stock item.
        SpriteBank.instance.drawPot(g, this.itemId - 1, x - 11, y - 15, 0);
    }
}
