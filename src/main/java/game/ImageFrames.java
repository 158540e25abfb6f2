/*
 * Cuts one image into equal frames stacked top to bottom, each frameWidth by frameHeight, and
 * draws either a chosen frame or the next one in a loop.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageFrames
{
    private Image image;
    public int frameWidth;
    public int frameHeight;
    private int imageHeight;
    private int frameCount;
    private int currentFrame;

    public ImageFrames()
    {
        currentFrame = 0;
    }

    public ImageFrames(Image img, int w, int h)
    {
        currentFrame = 0;
        image = img;
        frameWidth = w;
        frameHeight = h;
        imageHeight = img.getHeight();
        // Integer division: a 28 px high image with h 7 gives 4 frames, and a 30 px one also gives
        // 4, leaving the last 2 px unused; h of 0 throws ArithmeticException.
        frameCount = imageHeight / h;
        currentFrame = 0;
    }

    public void drawFrame(int frame, int x, int y, int trans, Graphics painter)
    {
        if (image == null)
            System.out.print("imgFrame " + image );
        // Out-of-range frames draw nothing, which also covers the no-argument constructor, where
        // frameCount stays 0.
        if (frame < 0 || frame >= frameCount)
            return;
        painter.drawRegion(image, 0, frame * frameHeight, frameWidth, frameHeight, trans, x, y, Graphics.TOP | Graphics.LEFT);
    }

    public void animate(int x, int y, int trans, Graphics painter)
    {
        // The counter advances before drawing, so with 4 frames the first call shows frame 1 and
        // the sequence runs 1, 2, 3, 0.
        currentFrame++;
        if (currentFrame >= frameCount)
            currentFrame = 0;
        painter.drawRegion(image, 0, currentFrame * frameHeight, frameWidth, frameHeight, trans, x, y, Graphics.TOP | Graphics.LEFT);
    }
}
