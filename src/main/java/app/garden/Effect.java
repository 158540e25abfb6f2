package app.garden;

import javax.microedition.lcdui.Graphics;

/**
 * One-shot tool animation over a plot: kind 0 the hoe (till), 1 the watering can, 2 the
 * fertilizer, drawn with the matching action icon, bobbing down onto the plant and then gone.
 */
public final class Effect extends BaseEffect {

    /**
     * Indexed by kind, so kind must be 0, 1 or 2.
     */
    private static final int[] ICONS = { 6, 3, 12 };
    private int kind;

    public final void start(int kind, int x, int y) {
        // The position is kept through setRange and read back as range.x and range.y when
        // painting.
        super.setRange(x, y);
        this.kind = kind;
    }

    public final void update() {
        if (this.active) {
            // elapsed only counts while active; once it passes 20 the effect stops and paint draws
            // nothing.
            ++this.elapsed;
            // 20 frames, about a second
            if (this.elapsed > 20) {
                this.active = false;
            }
        }
    }

    public final void paint(Graphics g) {
        // The transform alternates every four frames: elapsed 0 to 3 draws with 0, 4 to 7 with 5,
        // and so on.
        if (this.active) {
            // down 1 px a frame, tilted (rotated) on every fourth frame
            SpriteBank.instance.drawIcon(g, ICONS[this.kind], this.range.x, this.range.y + this.elapsed, (this.elapsed >> 2) % 2 == 0 ? 0 : 5);
        }
    }
}
