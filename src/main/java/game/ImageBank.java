/*
 * Loads every garden image once and hands them out through public fields and draw helpers.
 * Building the single instance in initStatics, run from the static block, performs all loads, so
 * the first touch of ImageBank.instance triggers them. Multi-frame sheets are wrapped in
 * ImageFrames with fixed cell sizes, and each draw helper draws one cell of a private sheet at x
 * and y.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageBank {

    /**
     * frame selects one 33 by 30 cell of the flower sheet.
     */
    public final void drawFlower(Graphics g, int frame, int x, int y, int transform) {
        flowers.drawFrame(frame, x, y, 0, g);
    }

    public final void drawWitheredPlant(Graphics g, int frame, int x, int y, int transform) {
        witheredPlant.drawFrame(0, x, y, 0, g);
    }

    /**
     * ToyInfo passes its 1-based iconId minus one here.
     */
    public final void drawToyIcon(Graphics g, int frame, int x, int y, int transform) {
        toyIcons.drawFrame(frame, x, y, 0, g);
    }

    public final void drawFertilizerIcon(Graphics g, int frame, int x, int y, int transform) {
        fertilizerIcons.drawFrame(frame, x, y, 0, g);
    }

    public final void drawPlantPot(Graphics g, int frame, int x, int y, int transform) {
        plantPots.drawFrame(frame, x, y, 0, g);
    }

    public final void drawPotIcon(Graphics g, int frame, int x, int y, int transform) {
        potIcons.drawFrame(frame, x, y, 0, g);
    }

    public final void drawWormIcon(Graphics g, int frame, int x, int y, int transform) {
        wormIcons.drawFrame(frame, x, y, 0, g);
    }

    public final void drawAvatar(Graphics g, int frame, int x, int y, int transform) {
        avatars.drawFrame(frame, x, y, 0, g);
    }

    public final void drawSmallIcon(Graphics g, int frame, int x, int y, int transform) {
        smallIcons.drawFrame(frame, x, y, 0, g);
    }

    /**
     * Only the action icon sheet honours the transform argument.
     */
    public final void drawActionIcon(Graphics g, int frame, int x, int y, int transform) {
        actionIcons.drawFrame(frame, x, y, transform, g);
    }

    /**
     * Field initializers run before this body, so fenceImage loads before flagImage and the rest.
     */
    public ImageBank() {
        flagImage = BamFileSystem.loadImage(37);
        emptyImage = BamFileSystem.loadImage(0);
        cloudFrames = new Image[3];
        cloudFrames[0] = BamFileSystem.loadImage(15);
        cloudFrames[1] = BamFileSystem.loadImage(16);
        cloudFrames[2] = BamFileSystem.loadImage(17);
        dirtImage = BamFileSystem.loadImage(14);
        rowEndImage = BamFileSystem.loadImage(13);
        levelImage = BamFileSystem.loadImage(27);
        barImage = BamFileSystem.loadImage(30);
        seedlingImage = BamFileSystem.loadImage(19);
        cardLeftImage = BamFileSystem.loadImage(41);
        cardMiddleImage = BamFileSystem.loadImage(42);
        cardRightImage = BamFileSystem.loadImage(43);
        groundFrames = new Image[3];
        groundFrames[0] = BamFileSystem.loadImage(47);
        groundFrames[1] = BamFileSystem.loadImage(48);
        groundFrames[2] = BamFileSystem.loadImage(49);
        // Five animal sheets, indexed by a BirdSprite type minus one; BirdSprite treats each as
        // four frames stacked vertically.
        animalFrames = new Image[5];
        animalFrames[0] = BamFileSystem.loadImage(2);
        animalFrames[1] = BamFileSystem.loadImage(3);
        animalFrames[2] = BamFileSystem.loadImage(4);
        animalFrames[3] = BamFileSystem.loadImage(5);
        animalFrames[4] = BamFileSystem.loadImage(6);
        sparkleFrames = new Image[4];
        sparkleFrames[0] = BamFileSystem.loadImage(21);
        sparkleFrames[1] = BamFileSystem.loadImage(22);
        sparkleFrames[2] = BamFileSystem.loadImage(23);
        sparkleFrames[3] = BamFileSystem.loadImage(24);
        singleFrames = new Image[1];
        // Image 1 is loaded twice, here and for the avatar sheet.
        singleFrames[0] = BamFileSystem.loadImage(1);
        plotImage = BamFileSystem.loadImage(29);
        cloudFloorImage = BamFileSystem.loadImage(34);
        wormImage = BamFileSystem.loadImage(7);
        checkboxImage = BamFileSystem.loadImage(11);
        messageImage = BamFileSystem.loadImage(33);
        lockImage = BamFileSystem.loadImage(8);
        // Each ImageFrames gets a cell width and height, and a drawFrame index picks one cell of
        // that size.
        potIcons = new ImageFrames(BamFileSystem.loadImage(10), 22, 22);
        smallIcons = new ImageFrames(BamFileSystem.loadImage(39), 17, 17);
        fertilizerIcons = new ImageFrames(BamFileSystem.loadImage(35), 21, 21);
        wormIcons = new ImageFrames(BamFileSystem.loadImage(38), 22, 20);
        avatars = new ImageFrames(BamFileSystem.loadImage(1), 20, 22);
        toyIcons = new ImageFrames(BamFileSystem.loadImage(44), 21, 21);
        flowers = new ImageFrames(BamFileSystem.loadImage(25), 33, 30);
        witheredPlant = new ImageFrames(BamFileSystem.loadImage(9), 33, 30);
        plantPots = new ImageFrames(BamFileSystem.loadImage(26), 30, 20);
        actionIcons = new ImageFrames(BamFileSystem.loadImage(12), 21, 21);
    }

    public Image fenceImage = BamFileSystem.loadImage(28);
    public Image[] cloudFrames;
    public Image dirtImage;
    public Image rowEndImage;
    public Image plotImage;
    public Image levelImage;
    public Image barImage;
    public Image seedlingImage;
    public Image cardLeftImage;
    public Image cardMiddleImage;
    public Image cardRightImage;
    public Image[] groundFrames;
    public Image[] animalFrames;
    public Image flagImage;
    public Image[] sparkleFrames;
    public Image wormImage;
    public Image checkboxImage;
    public Image cloudFloorImage;
    public Image messageImage;
    public Image lockImage;
    public Image emptyImage;
    public ImageFrames fertilizerIcons;
    public ImageFrames actionIcons;
    private Image[] singleFrames;
    private ImageFrames plantPots;
    private ImageFrames witheredPlant;
    private ImageFrames flowers;
    private ImageFrames potIcons;
    private ImageFrames toyIcons;
    private ImageFrames wormIcons;
    private ImageFrames avatars;
    private ImageFrames smallIcons;
    /**
     * Rebuilt, with every image loaded again, each time initStatics runs.
     */
    public static ImageBank instance;

    static {
        // Registers the class, then builds the shared instance.
        ClassRegistry.regClass(7);
        initStatics();
    }

    public static void initStatics() {
        instance = new ImageBank();
    }
}
