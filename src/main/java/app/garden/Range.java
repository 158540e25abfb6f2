/*
 * Mutable holder for a position, a dx/dy pair and a type code; the login screen uses one for its
 * cloud, where type selects image and speed.
 */
package app.garden;

public final class Range {
    public int x;
    public int y;
    public int dx;
    public int dy;
    public int type;

    public Range() {
        this.x = 0;
        this.y = 0;
    }

    public Range(int x, int y, int type) {
        this.x = x;
        this.y = y;
        this.type = type;
    }

    public Range(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
