/*
 * A text effect drawn at its origin that moves up 2 px per update until its timer passes 20, after
 * which paint draws nothing.
 */
package game;

import app.garden.Draw;
import javax.microedition.lcdui.Graphics;

public final class FloatingText extends ScreenEffect
{
    private int color;
    private int style;
    private String text;

    public FloatingText()
    {
    }

    public void paint(Graphics g)
    {
        if (super.active)
            Draw.drawString(g, text, super.origin.x, super.origin.y, color, style, 2);
    }

    public void update()
    {
        // rise for 20 ticks, then disappear
        if (super.active)
        {
            super.origin.y -= 2;
            super.timer++;
            if (super.timer > 20)
                super.active = false;
        }
    }

    public void setup(String text, int x, int y, int color, int font)
    {
        // setRange on the base sets the start point; style is always reset to 0 here.
        super.setRange(x, y);
        this.text = text;
        style = 0;
        this.color = color;
    }
}
