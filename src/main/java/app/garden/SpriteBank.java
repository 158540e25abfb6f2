package app.garden;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Eagerly loads every shared image and sprite sheet when the class initialises; instance is
 * created in the static block, so all fields are ready before any draw call.
 */
public final class SpriteBank {
   private Sprite tallSprite;
   public Image[] bushImages;
   public Image cursorImage;
   private Image[] bonusImages;
   public Image hoeImage;
   public Image rockImage;
   private Sprite smallSprite;
   private Sprite bigSprite;
   private Sprite leftSprite;
   public Image fenceImage;
   public Image bucketImage;
   private Sprite flatSprite;
   public Sprite rightSprite;
   public Image[] fruitImages;
   public Image[] fishImages;
   private Sprite tinySprite;
   public Image bannerImage;
   public Image coinImage;
   public Image sunImage;
   public Image[] treeImages;
   public Image sunflowerImage;
   public Image cloudImage;
   public Image emptyImage;
   public Image basketImage;
   public Image wateringImage;
   private Sprite roundSprite;
   public Image grassImage;
   public Image seedImage;
   public Image waterImage;
   public Image dirtImage;
   public Sprite iconSprite;
   private Sprite wideSprite;
   public static SpriteBank instance;

   /**
    * Except in drawIcon, the transform argument is ignored and frames are always drawn
    * untransformed.
    */
   public final void drawBig(Graphics graphics, int frame, int x, int y, int transform) {
      this.bigSprite.drawFrame(frame, x, y, 0, graphics);
   }

   /**
    * Always draws frame 0, whatever frame is passed in.
    */
   public final void drawWide(Graphics graphics, int frame, int x, int y, int transform) {
      this.wideSprite.drawFrame(0, x, y, 0, graphics);
   }

   public final void drawRound(Graphics graphics, int frame, int x, int y, int transform) {
      this.roundSprite.drawFrame(frame, x, y, 0, graphics);
   }

   public final void drawRight(Graphics graphics, int frame, int x, int y, int transform) {
      this.rightSprite.drawFrame(frame, x, y, 0, graphics);
   }

   public final void drawTall(Graphics graphics, int frame, int x, int y, int transform) {
      this.tallSprite.drawFrame(frame, x, y, 0, graphics);
   }

   public final void drawSmall(Graphics graphics, int frame, int x, int y, int transform) {
      this.smallSprite.drawFrame(frame, x, y, 0, graphics);
   }

   public final void drawFlat(Graphics graphics, int frame, int x, int y, int transform) {
      this.flatSprite.drawFrame(frame, x, y, 0, graphics);
   }

   public final void drawLeft(Graphics graphics, int frame, int x, int y, int transform) {
      this.leftSprite.drawFrame(frame, x, y, 0, graphics);
   }

   public final void drawTiny(Graphics graphics, int frame, int x, int y, int transform) {
      this.tinySprite.drawFrame(frame, x, y, 0, graphics);
   }

   /**
    * The only draw method here that honours the transform argument.
    */
   public final void drawIcon(Graphics graphics, int frame, int x, int y, int transform) {
      this.iconSprite.drawFrame(frame, x, y, transform, graphics);
   }

   public SpriteBank() {
      super();
      // The numbers are resource indexes handed to ImageLoader; the array lengths set the valid
      // ranges, for example fishImages holds 5 entries, so fish kinds run from 1 to 5.
      this.cursorImage = ImageLoader.loadImage(28);
      this.bannerImage = ImageLoader.loadImage(37);
      this.emptyImage = ImageLoader.loadImage(0);
      this.bushImages = new Image[3];
      this.bushImages[0] = ImageLoader.loadImage(15);
      this.bushImages[1] = ImageLoader.loadImage(16);
      this.bushImages[2] = ImageLoader.loadImage(17);
      this.dirtImage = ImageLoader.loadImage(14);
      this.grassImage = ImageLoader.loadImage(13);
      this.sunImage = ImageLoader.loadImage(27);
      this.rockImage = ImageLoader.loadImage(30);
      this.fenceImage = ImageLoader.loadImage(19);
      this.basketImage = ImageLoader.loadImage(41);
      this.cloudImage = ImageLoader.loadImage(42);
      this.sunflowerImage = ImageLoader.loadImage(43);
      this.treeImages = new Image[3];
      this.treeImages[0] = ImageLoader.loadImage(47);
      this.treeImages[1] = ImageLoader.loadImage(48);
      this.treeImages[2] = ImageLoader.loadImage(49);
      // Fish index images by kind minus 1, so a kind of 0 or above 5 throws.
      this.fishImages = new Image[5];
      this.fishImages[0] = ImageLoader.loadImage(2);
      this.fishImages[1] = ImageLoader.loadImage(3);
      this.fishImages[2] = ImageLoader.loadImage(4);
      this.fishImages[3] = ImageLoader.loadImage(5);
      this.fishImages[4] = ImageLoader.loadImage(6);
      this.fruitImages = new Image[4];
      this.fruitImages[0] = ImageLoader.loadImage(21);
      this.fruitImages[1] = ImageLoader.loadImage(22);
      this.fruitImages[2] = ImageLoader.loadImage(23);
      this.fruitImages[3] = ImageLoader.loadImage(24);
      this.bonusImages = new Image[1];
      this.bonusImages[0] = ImageLoader.loadImage(1);
      this.waterImage = ImageLoader.loadImage(29);
      this.seedImage = ImageLoader.loadImage(34);
      this.coinImage = ImageLoader.loadImage(7);
      this.bucketImage = ImageLoader.loadImage(11);
      this.hoeImage = ImageLoader.loadImage(33);
      this.wateringImage = ImageLoader.loadImage(8);
      // Each sheet is cut into frames of the given width and height; for example the small sheet
      // uses 22 by 22 frames.
      Image image = ImageLoader.loadImage(10);
      this.smallSprite = new Sprite(image, 22, 22);
      image = ImageLoader.loadImage(39);
      this.tinySprite = new Sprite(image, 17, 17);
      image = ImageLoader.loadImage(35);
      this.rightSprite = new Sprite(image, 21, 21);
      image = ImageLoader.loadImage(38);
      this.flatSprite = new Sprite(image, 22, 20);
      // Resource 1 is loaded both as the bonus image and as the left sprite sheet.
      image = ImageLoader.loadImage(1);
      this.leftSprite = new Sprite(image, 20, 22);
      image = ImageLoader.loadImage(44);
      this.roundSprite = new Sprite(image, 21, 21);
      image = ImageLoader.loadImage(25);
      this.bigSprite = new Sprite(image, 33, 30);
      image = ImageLoader.loadImage(9);
      this.wideSprite = new Sprite(image, 33, 30);
      image = ImageLoader.loadImage(26);
      this.tallSprite = new Sprite(image, 30, 20);
      image = ImageLoader.loadImage(12);
      this.iconSprite = new Sprite(image, 21, 21);
   }

   static {
      // Registers the class and then builds the instance; any image load failure surfaces during
      // class initialisation.
      Static.regClass(7);
      cinitclone();
   }

   public static void cinitclone() {
      instance = new SpriteBank();
   }
}
