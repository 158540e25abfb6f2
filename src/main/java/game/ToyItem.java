/*
 * Frame position and tick are per item, while the sparkle sprite and frame sequence are statics
 * built in initStatics from ImageBank, so ImageBank.instance must exist when the class loads.
 * tickAnimation counts animTick and restarts the sparkle once it passes 100 plus three per icon
 * id. drawAnimated draws the toy icon with three sparkle copies and moves one frame every three
 * draws until all seven have played.
 */
package game;

import app.garden.ItemCard;

import javax.microedition.lcdui.Graphics;

/**
 * A toy in stock (or on a garden slot); its icon has a short seven-frame sparkle that replays after a timer.
 */
public final class ToyItem extends ItemCard
{

    private int frameIndex;
    private int tick;
    public static byte frameSequence[];
    public static ImageFrames frameSprite;

    static
    {
        ClassRegistry.regClass(10);
        initStatics();
    }

    public ToyItem()
    {
        frameIndex = 0;
        tick = 0;
        height = 21;
        width = 21;
        animTick = 0;
    }

    public final void drawIcon(Graphics g, int x, int y)
    {
        // Id -99 draws the cloud floor image; other ids draw toy icon id minus 1.
        if(iconId == -99)
        {
            g.drawImage(ImageBank.instance.cloudFloorImage, x - 10, y - 10, Graphics.TOP | Graphics.LEFT);
            return;
        } else
        {
            ImageBank.instance.drawToyIcon(g, iconId - 1, x - 10, y - 10, 0);
            return;
        }
    }

    public final void paintArea(Graphics g, int x, int y, int width, int height)
    {
    }

    public final void tickAnimation()
    {
        // An id of -1 never counts, so its sparkle is never restarted.
        if(iconId != -1)
        {
            animTick++;
            // For icon id 4 the limit is 112, so the sparkle restarts on the 113th tick.
            if(animTick > 100 + iconId * 3)
            {
                animTick = 0;
                frameIndex = 0;
            }
        }
    }

    public final void drawAnimated(Graphics g, int x, int y)
    {
        x -= 10;
        // When selected, action icon 0 is drawn as a marker at half the item's height.
        if(selected)
            ImageBank.instance.drawActionIcon(g, 0, x, y + height / 2, 3);
        if(iconId >= 0)
        {
            ImageBank.instance.drawToyIcon(g, iconId - 1, x, y, 0);
            if(frameIndex < 7)
            {
                frameSprite.drawFrame(frameSequence[frameIndex], x + 10, y + 5, 0, g);
                frameSprite.drawFrame(frameSequence[frameIndex], x + 5, y, 0, g);
                frameSprite.drawFrame(frameSequence[frameIndex], x, y + 10, 0, g);
                tick++;
                // tick goes 1, 2, 3, so each frame is held for three draws.
                if(tick > 2)
                {
                    frameIndex++;
                    tick = 0;
                }
            }
        }
    }

    public static void initStatics()
    {
        frameSequence = new byte[] {
            0, 1, 2, 3, 2, 1, 0
        };
        // Shared sprite cut from sparkleFrames[2] with the arguments 7 and 7; frameSequence runs
        // up to frame 3 and back to 0.
        frameSprite = new ImageFrames(ImageBank.instance.sparkleFrames[2], 7, 7);
    }
}
