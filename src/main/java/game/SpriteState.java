/*
 * Plain mutable holder for a position and frame; LoginScreen uses frame both as an image index and
 * to set movement speed.
 */
package game;

public final class SpriteState {
    /**
     * frame stays 0 unless the three-argument constructor is used.
     */
    public int frame;

    public int x;

    public int y;

    public int size;

    public int speed;

    public SpriteState() {
        this.x = 0;
        this.y = 0;
    }

    public SpriteState(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public SpriteState(int x, int y, int frame) {
        this.x = x;
        this.y = y;
        this.frame = frame;
    }
}
