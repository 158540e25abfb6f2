package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Base for the garden's short effects; setRange places the effect, activates it and restarts its
 * timer.
 */
public abstract class ScreenEffect
{

    protected Vector entries;
    public boolean active;
    public SpriteState origin;
    protected int timer;

    public ScreenEffect()
    {
        entries = new Vector();
        active = false;
        // origin is created once; each setRange overwrites its x and y.
        origin = new SpriteState();
    }

    /**
     * The effect's origin is stored in origin.x and origin.y.
     */
    public void setRange(int x, int y)
    {
        active = true;
        origin.x = x;
        origin.y = y;
        // timer restarts at 0 on every setRange, even when the effect is already active.
        timer = 0;
    }

    public abstract void update();

    public abstract void paint(Graphics g);
}
