package app.garden;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text drawing: the fonts the screens measure with, word wrapping, and the string painters. An
 * instance is the game's own font, drawn here with the platform's medium font.
 */
public final class Draw {

    public static final Font smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    private static final Font plainFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
    public static final Draw wrapper = new Draw();
    /**
     * Must stay declared after wrapper: static fields initialise in order, and font takes wrapper
     * when it is built.
     */
    public static final GameFont font = new GameFont(wrapper);

    public final int drawSubstring(Graphics g, String text, int offset, int length, int x, int y, int anchor) {
        g.setFont(plainFont);
        g.drawSubstring(text, offset, length, x, y, anchor);
        // Returns the drawn width so callers can advance past the text.
        return plainFont.substringWidth(text, offset, length);
    }

    public final int measureSubstring(String text, int offset, int length) {
        return plainFont.substringWidth(text, offset, length);
    }

    /** Splits the text into lines no wider than maxWidth, breaking at spaces where it can. */
    public final String[] wrap(String text, int maxWidth) {
        Vector lines = new Vector();
        // Runs of spaces give empty words, which put their spaces back into the line.
        String[] words = split(text, " ");
        String line = "";
        for (int i = 0; i < words.length; i++) {
            String next = line.length() == 0 ? words[i] : line + " " + words[i];
            // A word only moves to a new line when the line already holds text, so one word wider
            // than maxWidth stays whole on its own line.
            if (line.length() > 0 && font.measure(next) > maxWidth) {
                lines.addElement(line);
                line = words[i];
            } else line = next;
        }
        // Empty text still yields one empty line, so the result is never an empty array.
        if (line.length() > 0 || lines.size() == 0) lines.addElement(line);
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }

    /**
     * Always returns at least one part: "a,,b" split on "," gives a, empty, b, and text without
     * the separator comes back whole. The separator must not be empty, or the loop never advances.
     */
    public static String[] split(String text, String separator) {
        Vector parts = new Vector();
        int start = 0;
        int at;
        while ((at = text.indexOf(separator, start)) >= 0) {
            parts.addElement(text.substring(start, at));
            start = at + separator.length();
        }
        parts.addElement(text.substring(start));
        String[] result = new String[parts.size()];
        parts.copyInto(result);
        return result;
    }

    /** align: 0 left, 1 right, 2 centred on x; y is the top of the text. */
    public static void drawString(Graphics g, String text, int x, int y, int color, int align) {
        // Any align other than 1 or 2 falls back to left.
        drawString(g, text, x, y, color, 0, align == 2 ? Graphics.HCENTER | Graphics.TOP : align == 1 ? Graphics.RIGHT | Graphics.TOP : Graphics.LEFT | Graphics.TOP);
    }

    /** style 0 is plain; any other style draws a dark outline under the text. */
    public static void drawString(Graphics g, String text, int x, int y, int color, int style, int anchor) {
        // A missing horizontal anchor becomes LEFT; a missing vertical one becomes TOP with
        // VCENTER dropped, since text anchors may not use VCENTER.
        if ((anchor & (Graphics.LEFT | Graphics.RIGHT | Graphics.HCENTER)) == 0) anchor |= Graphics.LEFT;
        if ((anchor & (Graphics.TOP | Graphics.BOTTOM | Graphics.BASELINE)) == 0) anchor = anchor & ~Graphics.VCENTER | Graphics.TOP;
        if (style != 0) {
            g.setColor(0);
            // The outline is one copy offset 1 pixel right and down, drawn first so the coloured
            // text covers it.
            font.draw(g, text, x + 1, y + 1, anchor);
        }
        g.setColor(color);
        font.draw(g, text, x, y, anchor);
    }
}
