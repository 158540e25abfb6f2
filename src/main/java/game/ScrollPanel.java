package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Base for panels that show a window of entries; setRange activates the panel and restarts its
 * timer.
 */
public abstract class ScrollPanel
{

    protected Vector entries;
    public boolean active;
    public SpriteState range;
    protected int timer;

    public ScrollPanel()
    {
        entries = new Vector();
        active = false;
        range = new SpriteState();
    }

    /**
     * The window is stored as first and last in range.x and range.y.
     */
    public void setRange(int first, int last)
    {
        active = true;
        range.x = first;
        range.y = last;
        timer = 0;
    }

    public abstract void update();

    public abstract void paint(Graphics g);
}
