package game;

import javax.microedition.lcdui.Graphics;

/**
 * Eleven sparks spread out on a ring that grows from the center, then the effect frees itself.
 */
public final class SparkleRingEffect extends ScrollPanel
{
    private int maxRadius;
    private int angleStep;
    private ImageFrames frames[];


    public SparkleRingEffect()
    {
        maxRadius = 80;
        angleStep = 36;
    }

    public void setRange(int i, int j)
    {
        super.setRange(i, j);
        super.entries.removeAllElements();
        for (int k = 0; k <= 10; k++)
        {
            SpriteState loopstate = new SpriteState(i, j);
            loopstate.frame = 2;
            super.entries.addElement(loopstate);
        }

        // Four frame strips are made, and spark j uses strip j % 4.
        frames = new ImageFrames[4];
        for (int l = 0; l < 4; l++)
            frames[l] = new ImageFrames(ImageBank.instance.sparkleFrames[l], 7, 7);

    }

    public void paint(Graphics g)
    {
        if (super.active)
        {
            int i = super.entries.size();
            for (int j = 0; j < i; j++)
            {
                SpriteState loopstate = (SpriteState)super.entries.elementAt(j);
                frames[j % 4].drawFrame(3, loopstate.x, loopstate.y, 0, g);
            }

        }
    }

    public void update()
    {
        if (super.active)
        {
            // sparks sit on a ring whose radius grows with the timer
            int i = super.entries.size();
            for (int j = 0; j < i; j++)
            {
                SpriteState loopstate = (SpriteState)super.entries.elementAt(j);
                // k = j * 36 is in degrees; Math.sin takes radians.
                int k = j * angleStep;
                loopstate.x = (int)(Math.sin(Math.toRadians(k)) * super.timer + super.range.x);
                loopstate.y = (int)(Math.cos(Math.toRadians(k)) * super.timer + super.range.y);
            }

            // The radius grows by 4 per tick, so with a limit of 80 the ring ends after about 21
            // ticks.
            super.timer += 4;
            if (super.timer > maxRadius)
            {
                super.active = false;
                super.entries.removeAllElements();
                // Entries and frames are dropped here, so paint and update only run while active
                // is still true.
                super.entries = null;
                int l = frames.length;
                for (int i1 = 0; i1 < l; i1++)
                    frames[i1] = null;

                frames = null;
            }
        }
    }
}
