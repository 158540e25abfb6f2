/*
 * Animates one garden animal whose sheet stacks four equal frames vertically, picked by a 1-based
 * type. The constructor places it at a random point; update moves it, bounces it off the screen
 * sides, the bottom and a top bound raised by the garden scroll, and may pause it when its feet
 * meet a shared slot row. draw renders the current frame, and a hungry animal stops moving and
 * shows a red label. drawBird and drawWithLabel render a still first frame, the latter with the
 * name.
 */
package game;

import app.garden.Draw;
import app.garden.ItemCard;
import app.garden.main.GameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BirdSprite
        extends ItemCard {

    /**
     * Draws the sheet's top frame centred on x and y, lifted 10 pixels for type 3 and 8 for types
     * 4 and 5; e.g. a 40-pixel-tall frame at y 100 for type 3 starts at 100 - 20 - 10 = 70.
     */
    public final void drawBird(Graphics g, int x, int y) {
        // Type is 1-based, so type 1 uses animalFrames[0]; types 1 to 5 fit the array.
        Image image = ImageBank.instance.animalFrames[type - 1];
        int frameHeight = image.getHeight() / 4;
        if(type == 3) {
            g.drawRegion(image, 0, 0, image.getWidth(), frameHeight, 0, x - image.getWidth() / 2, y - frameHeight / 2 - 10, Graphics.TOP | Graphics.LEFT);
        } else if(type == 4) {
            g.drawRegion(image, 0, 0, image.getWidth(), frameHeight, 0, x - image.getWidth() / 2, y - frameHeight / 2 - 8, Graphics.TOP | Graphics.LEFT);
        } else if(type == 5) {
            g.drawRegion(image, 0, 0, image.getWidth(), frameHeight, 0, x - image.getWidth() / 2, y - frameHeight / 2 - 8, Graphics.TOP | Graphics.LEFT);
        } else {
            g.drawRegion(image, 0, 0, image.getWidth(), frameHeight, 0, x - image.getWidth() / 2, y - frameHeight / 2, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Ignores x and height: the animal sits at fixed x 43, the name at 71, and the status label
     * starts at width + 5, all centred vertically on y + 18; the label is red when hungry and
     * green otherwise.
     */
    public final void drawWithLabel(Graphics g, int x, int y, int width, int height) {
        drawBird(g, 43, y + 18);
        Draw.drawString(g, name, 71, y + 18, 0xffff00, 0, Graphics.VCENTER | Graphics.LEFT);
        if(hungry) {
            Draw.drawString(g, "Đói", width + 25 - 20, y + 18, 0xff0000, 0, Graphics.VCENTER | Graphics.LEFT);
        } else {
            Draw.drawString(g, "No", width + 25 - 20, y + 18, 65280, 0, Graphics.VCENTER | Graphics.LEFT);
        }
    }

    /**
     * Needs animalId from 1 to 5 to index animalFrames; maxX keeps the whole frame plus 10 pixels
     * inside the right screen edge.
     */
    public BirdSprite(int animalId) {
        idleTicks = 0;
        Image image = ImageBank.instance.animalFrames[animalId - 1];
        sprite = new ImageFrames(image, image.getWidth(), image.getHeight() / 4);
        facing = 1;
        frameTimer = 0;
        frameIndex = 0;
        position.x = Math.abs(Util.randomInt(GameCanvas.screenWidth));
        position.y = Math.abs(Util.randomInt(GameCanvas.screenHeight));
        // speed is the horizontal step and size the vertical step per update; their signs give the
        // direction.
        position.speed = 3;
        position.size = 2;
        // Mode 0 wanders; mode 1 rests in place, since movement runs only in mode 0.
        mode = 0;
        type = animalId;
        maxX = GameCanvas.screenWidth  - sprite.frameWidth - 10;
    }

    public final void setPosition(int x, int y) {
        position.x = x;
        position.y = y;
    }

    public final void draw(Graphics g) {
        // facing 1 draws untransformed; any other value draws with transform 2, which update sets
        // after a bounce off the right bound.
        if(facing == 1) {
            sprite.drawFrame(frameSequence[frameIndex], position.x, position.y, 0, g);
        } else {
            sprite.drawFrame(frameSequence[frameIndex], position.x, position.y, 2, g);
        }
        // The hungry label is centred horizontally on the frame, on its top edge.
        if(hungry) {
            Draw.drawString(g, "Đói", position.x + sprite.frameWidth / 2, position.y, 0xff0000, 0, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    public final void update() {
        // Hunger freezes position and animation and pins frameIndex to 4, which frameSequence maps
        // to frame 0.
        if(hungry) {
            frameIndex = 4;
            return;
        }
        if(mode == 0) {
            position.x = position.x + position.speed;
            position.y = position.y + position.size;
            if(position.x < 0) {
                position.x = 0;
                position.speed = -position.speed;
                facing = 1;
            }
            if(position.x > maxX) {
                position.x = maxX;
                position.speed = -position.speed;
                facing = 0;
            }
            if(position.y > GameCanvas.screenHeight - sprite.frameHeight) {
                position.y = GameCanvas.screenHeight - sprite.frameHeight;
                position.size = -position.size;
            }
            // The top bound is minus GardenScreen.maxScroll, so the animal may go above y 0 by up
            // to that scroll range.
            if(position.y < -GardenScreen.maxScroll) {
                position.y = -GardenScreen.maxScroll;
                position.size = -position.size;
            }
            // footY is the frame bottom less 10 and must equal a row exactly; e.g. frameHeight 40
            // and y 50 give footY 80, and a step of 2 from an odd footY never lands on an even
            // row.
            int lastRow = slotYs.length - 1;
            int footY = (position.y + sprite.frameHeight) - 10;
            for(int row = 0; row < lastRow; row++) {
                if(slotYs[row] == footY) {
                    // A matching row gives an even chance of resting, and the loop stops at the
                    // first match.
                    int roll = Util.randomInt(100);
                    switch(roll % 2) {
                        case 1:
                            mode = 1;
                            break;

                        case 0:
                            mode = 0;
                            break;

                        default:
                            break;
                    }
                    break;
                }
            }

        }
        // The animation advances on every fourth call: frameTimer counts 1 to 4, then resets. In
        // mode 0 frameIndex cycles 0 to 3 (3 becomes 4, then 0), showing frames 1, 2, 3, 2; mode 1
        // pins it to 4.
        frameTimer++;
        if(frameTimer > 3) {
            frameIndex++;
            switch(mode) {
                case 0:
                    frameIndex %= 4;
                    break;

                case 1:
                    frameIndex = 4;
                    break;

                default:
                    break;
            }
            frameTimer = 0;
        }
        // After 101 resting calls a coin flip decides whether to resume; resuming replaces the
        // vertical step with Util.randomInRange(1, 5), so its earlier sign is not kept.
        if(mode == 1) {
            idleTicks++;
            if(idleTicks > 100) {
                int roll = Util.randomInt(100);
                switch(roll % 2) {
                    case 1:
                        mode = 1;
                        break;

                    case 0:
                        mode = 0;
                        position.size = Util.randomInRange(1, 5);
                        break;

                    default:
                        break;
                }
                idleTicks = 0;
            }
        }
    }

    public SpriteState position = new SpriteState();
    public ImageFrames sprite;
    /**
     * Shared by every animal; update reads these heights as the rows where an animal may stop to
     * rest.
     */
    public static int slotYs[];
    private int facing;
    private int frameTimer;
    private int mode;
    private int frameIndex;
    /**
     * Maps frameIndex to sheet frames: indexes 0 to 3 walk through frames 1, 2, 3, 2, and 4 shows
     * frame 0, the still frame drawBird uses.
     */
    public static int frameSequence[];
    private int idleTicks;
    /**
     * Compared with a plant's pestId when looking for an animal able to catch that pest.
     */
    public short preyId;
    public short foodId;
    public boolean hungry;
    private int maxX;

    static {
        // Registers the class with ClassRegistry, then builds frameSequence; initStatics can be
        // called again to rebuild it.
        ClassRegistry.regClass(8);
        initStatics();
    }

    public static void initStatics() {
        frameSequence = (new int[] {
                1, 2, 3, 2, 0
        });
    }
}
