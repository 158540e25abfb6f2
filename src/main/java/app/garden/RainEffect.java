/*
 * A short falling-particle effect whose drops are `Range` objects in `items`, drawn with fruit
 * sprites. `setRange` or `resetSingle` seeds the drops and sprites, `update` moves them until the
 * lifetime runs out, and `paint` draws them while the effect is active.
 */
package app.garden;

import javax.microedition.lcdui.Graphics;

public final class RainEffect extends BaseEffect {

    /**
     * The effect ends on the first `update` after `elapsed` goes past this count, which is the
     * 51st frame at the default of 50.
     */
    public int lifeFrames = 50;
    public int dropCount = 5;
    private Sprite[] sprites;

    public final void setRange(int x, int y) {
        super.setRange(x, y);
        this.items.removeAllElements();

        int i;
        for (i = 0; i < this.dropCount; ++i) {
            Range drop = new Range(x + Util.randomInt(10), y);
            // `type` holds the drop's per-frame fall step, set to 4 minus `Util.randomInt(3)`.
            drop.type = 4 - Util.randomInt(3);
            this.items.addElement(drop);
        }

        // All four fruit images are used, cycled across the drops.
        this.sprites = new Sprite[4];

        for (i = 0; i < 4; ++i) {
            this.sprites[i] = new Sprite(SpriteBank.instance.fruitImages[i], 7, 7);
        }

    }

    /**
     * Same as `setRange`, but the drops use one fruit image and a narrower random spread of
     * `randomInt(3)` instead of `randomInt(10)`.
     */
    public final void resetSingle(int x, int y, int fruit, int ignored) {
        super.setRange(x, y);
        this.items.removeAllElements();

        for (int i = 0; i < this.dropCount; ++i) {
            Range drop = new Range(x + Util.randomInt(3), y);
            drop.type = 4 - Util.randomInt(3);
            this.items.addElement(drop);
        }

        this.sprites = new Sprite[1];
        this.sprites[0] = new Sprite(SpriteBank.instance.fruitImages[fruit], 7, 7);
    }

    public final void paint(Graphics g) {
        if (this.active) {
            int count = this.items.size();

            for (int i = 0; i < count; ++i) {
                Range drop = (Range) this.items.elementAt(i);
                // Drop i uses sprite i mod the sprite count. With five drops and four sprites,
                // drops 0 and 4 share sprite 0.
                this.sprites[i % this.sprites.length].animate(drop.x, drop.y, 0, g);
            }
        }

    }

    public final void update() {
        int count;
        if (this.active) {
            count = this.items.size();

            for (int i = 0; i < count; ++i) {
                Range drop;
                (drop = (Range) this.items.elementAt(i)).y += drop.type;
                // Respawn drops that fell too far below the origin
                if (drop.y > this.range.y + 50) {
                    this.items.removeElementAt(i);
                    Range respawned = new Range(this.range.x + Util.randomInt(10), this.range.y);
                    respawned.type = 4 - Util.randomInt(3);
                    this.items.insertElementAt(respawned, i);
                }
            }

            ++this.elapsed;
            if (this.elapsed > this.lifeFrames) {
                // When the effect expires, the drop list and the sprites are released, and the
                // effect stops drawing.
                this.active = false;
                this.items.removeAllElements();
                this.items = null;
                count = this.sprites.length;

                for (int i = 0; i < count; ++i) {
                    this.sprites[i] = null;
                }

                this.sprites = null;
            }
        }

    }

}
