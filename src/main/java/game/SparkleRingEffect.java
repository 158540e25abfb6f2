/*
 * A burst of 11 sparks that start at one point and move outward on a widening circle, each drawn
 * with the fourth 7 by 7 frame of one of four sparkle strips. setRange builds the sparks and
 * strips; update places the sparks at a radius equal to the timer and adds 4 per call. Once the
 * timer passes maxRadius, the effect turns inactive and drops its sparks and strips.
 */
package game;

import javax.microedition.lcdui.Graphics;

public final class SparkleRingEffect extends ScreenEffect
{
    private int maxRadius;
    private int angleStep;
    private ImageFrames frames[];


    public SparkleRingEffect()
    {
        maxRadius = 80;
        angleStep = 36;
    }

    public void setRange(int x, int y)
    {
        super.setRange(x, y);
        super.entries.removeAllElements();
        // i runs 0 to 10 inclusive, so there are 11 sparks; at 36 degrees apart, spark 10 sits at
        // 360, the same point as spark 0.
        for (int i = 0; i <= 10; i++)
        {
            SpriteState spark = new SpriteState(x, y);
            spark.frame = 2;
            super.entries.addElement(spark);
        }

        // Four frame strips are made, and spark i uses strip i % 4.
        frames = new ImageFrames[4];
        for (int l = 0; l < 4; l++)
            frames[l] = new ImageFrames(ImageBank.instance.sparkleFrames[l], 7, 7);

    }

    public void paint(Graphics g)
    {
        if (super.active)
        {
            int count = super.entries.size();
            for (int i = 0; i < count; i++)
            {
                SpriteState spark = (SpriteState)super.entries.elementAt(i);
                // Frame 3 needs strips at least 28 px high; shorter strips fail drawFrame's range
                // check and draw nothing.
                frames[i % 4].drawFrame(3, spark.x, spark.y, 0, g);
            }

        }
    }

    public void update()
    {
        if (super.active)
        {
            // sparks sit on a ring whose radius grows with the timer
            int count = super.entries.size();
            for (int i = 0; i < count; i++)
            {
                SpriteState spark = (SpriteState)super.entries.elementAt(i);
                // angle = i * 36 is in degrees; Math.sin takes radians.
                int angle = i * angleStep;
                // Example: angle 90 gives sin 1 and cos 0, so with timer 20 the spark sits at
                // origin.x + 20, origin.y.
                spark.x = (int)(Math.sin(Math.toRadians(angle)) * super.timer + super.origin.x);
                spark.y = (int)(Math.cos(Math.toRadians(angle)) * super.timer + super.origin.y);
            }

            super.timer += 4;
            // With maxRadius 80 and steps of 4, the effect ends on the update where the timer goes
            // past 80.
            if (super.timer > maxRadius)
            {
                super.active = false;
                super.entries.removeAllElements();
                // After this, entries and frames are null; paint and update check active first, so
                // they never touch them.
                super.entries = null;
                int frameCount = frames.length;
                for (int i = 0; i < frameCount; i++)
                    frames[i] = null;

                frames = null;
            }
        }
    }
}
