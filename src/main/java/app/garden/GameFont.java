/*
 * Draws and measures text with either the game's `Draw` bitmap font or a standard LCDUI `Font`,
 * whichever object the constructor was given.
 */
package app.garden;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class GameFont {

    private Object target;
    private boolean isCustomFont;

    public GameFont(Object font) {
        this.target = font;
        // The type is checked once here instead of on every draw.
        this.isCustomFont = font instanceof Draw;
    }

    /**
     * Returns the pixel width of the drawn text. For a standard `Font`, the graphics font is set
     * before drawing. A target that is neither font type draws nothing and returns 0.
     */
    public final int draw(Graphics g, String text, int x, int y, int anchor) {
        int length = text.length();
        if (this.isCustomFont) {
            return ((Draw) this.target).drawSubstring(g, text, 0, length, x, y, anchor);
        }
        if (this.target instanceof Font) {
            Font font = (Font) this.target;
            g.setFont(font);
            g.drawSubstring(text, 0, length, x, y, anchor);
            return font.substringWidth(text, 0, length);
        }
        return 0;
    }

    /**
     * Measures the whole string without drawing it. Any target that is not a `Draw` is cast to
     * `Font`.
     */
    public final int measure(String text) {
        int length = text.length();
        if (this.isCustomFont) {
            return ((Draw) this.target).measureSubstring(text, 0, length);
        }
        return ((Font) this.target).substringWidth(text, 0, length);
    }
}
