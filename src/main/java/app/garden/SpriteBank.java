/*
 * Loads the game's images and sprite sheets once, in the constructor, and keeps them in fields for
 * drawing code elsewhere. The static block registers the class and then calls initStatics, which
 * builds the single instance eagerly, so SpriteBank.instance is ready once the class is
 * initialized. Plain images are read from public fields, while most sprite sheets are private and
 * drawn through the draw methods, each forwarding to Sprite.drawFrame. Only drawIcon passes its
 * transform argument through; the others always draw untransformed.
 */
package app.garden;

import game.BamFileSystem;
import game.ClassRegistry;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteBank {
   private Sprite tallSprite;
   /**
    * Three entries, so indexes 0 to 2 are valid; treeImages has the same count.
    */
   public Image[] cloudImages;
   public Image cursorImage;
   private Image[] bonusImages;
   public Image messageImage;
   public Image rockImage;
   private Sprite potSprite;
   private Sprite flowerSprite;
   private Sprite avatarSprite;
   public Image fenceImage;
   public Image checkboxImage;
   private Sprite wormSprite;
   public Sprite fertilizerSprite;
   /**
    * Four entries, indexes 0 to 3.
    */
   public Image[] fruitImages;
   /**
    * Animal reads these by kind - 1, and each sheet holds four frames stacked vertically.
    */
   public Image[] animalImages;
   private Sprite tinySprite;
   public Image bannerImage;
   public Image coinImage;
   public Image sunImage;
   public Image[] treeImages;
   public Image cardRightImage;
   public Image cardMiddleImage;
   public Image emptyImage;
   public Image cardLeftImage;
   public Image wateringImage;
   private Sprite toySprite;
   public Image grassImage;
   public Image cloudFloorImage;
   public Image waterImage;
   public Image dirtImage;
   /**
    * Public, unlike most sheets, so callers may draw its frames directly as well as through
    * drawIcon.
    */
   public Sprite iconSprite;
   private Sprite wideSprite;
   /**
    * Set by initStatics; calling initStatics again builds a new bank and loads every image again.
    */
   public static SpriteBank instance;

   public final void drawFlower(Graphics graphics, int frame, int x, int y, int transform) {
      this.flowerSprite.drawFrame(frame, x, y, 0, graphics);
   }

   /**
    * Always draws frame 0 of the wide sheet; the frame argument is ignored, as well as transform.
    */
   public final void drawWide(Graphics graphics, int frame, int x, int y, int transform) {
      this.wideSprite.drawFrame(0, x, y, 0, graphics);
   }

   public final void drawToy(Graphics graphics, int frame, int x, int y, int transform) {
      this.toySprite.drawFrame(frame, x, y, 0, graphics);
   }

   public final void drawFertilizer(Graphics graphics, int frame, int x, int y, int transform) {
      this.fertilizerSprite.drawFrame(frame, x, y, 0, graphics);
   }

   public final void drawTall(Graphics graphics, int frame, int x, int y, int transform) {
      this.tallSprite.drawFrame(frame, x, y, 0, graphics);
   }

   public final void drawPot(Graphics graphics, int frame, int x, int y, int transform) {
      this.potSprite.drawFrame(frame, x, y, 0, graphics);
   }

   public final void drawWorm(Graphics graphics, int frame, int x, int y, int transform) {
      this.wormSprite.drawFrame(frame, x, y, 0, graphics);
   }

   public final void drawAvatar(Graphics graphics, int frame, int x, int y, int transform) {
      this.avatarSprite.drawFrame(frame, x, y, 0, graphics);
   }

   public final void drawTiny(Graphics graphics, int frame, int x, int y, int transform) {
      this.tinySprite.drawFrame(frame, x, y, 0, graphics);
   }

   /**
    * The only helper that applies the caller's transform; PestButton and TillButton call it with
    * 0.
    */
   public final void drawIcon(Graphics graphics, int frame, int x, int y, int transform) {
      this.iconSprite.drawFrame(frame, x, y, transform, graphics);
   }

   /**
    * Each image field is assigned once here; the local image only carries each sheet into its
    * Sprite.
    */
   public SpriteBank() {
      super();
      // The numbers are resource indexes handed to BamFileSystem.loadImage; the array lengths set
      // the valid ranges, for example animalImages holds 5 entries, so animal kinds run from 1 to 5.
      this.cursorImage = BamFileSystem.loadImage(28);
      this.bannerImage = BamFileSystem.loadImage(37);
      this.emptyImage = BamFileSystem.loadImage(0);
      this.cloudImages = new Image[3];
      this.cloudImages[0] = BamFileSystem.loadImage(15);
      this.cloudImages[1] = BamFileSystem.loadImage(16);
      this.cloudImages[2] = BamFileSystem.loadImage(17);
      this.dirtImage = BamFileSystem.loadImage(14);
      this.grassImage = BamFileSystem.loadImage(13);
      this.sunImage = BamFileSystem.loadImage(27);
      this.rockImage = BamFileSystem.loadImage(30);
      this.fenceImage = BamFileSystem.loadImage(19);
      this.cardLeftImage = BamFileSystem.loadImage(41);
      this.cardMiddleImage = BamFileSystem.loadImage(42);
      this.cardRightImage = BamFileSystem.loadImage(43);
      this.treeImages = new Image[3];
      this.treeImages[0] = BamFileSystem.loadImage(47);
      this.treeImages[1] = BamFileSystem.loadImage(48);
      this.treeImages[2] = BamFileSystem.loadImage(49);
      // Animals index images by kind minus 1, so a kind of 0 or above 5 throws.
      this.animalImages = new Image[5];
      this.animalImages[0] = BamFileSystem.loadImage(2);
      this.animalImages[1] = BamFileSystem.loadImage(3);
      this.animalImages[2] = BamFileSystem.loadImage(4);
      this.animalImages[3] = BamFileSystem.loadImage(5);
      this.animalImages[4] = BamFileSystem.loadImage(6);
      this.fruitImages = new Image[4];
      this.fruitImages[0] = BamFileSystem.loadImage(21);
      this.fruitImages[1] = BamFileSystem.loadImage(22);
      this.fruitImages[2] = BamFileSystem.loadImage(23);
      this.fruitImages[3] = BamFileSystem.loadImage(24);
      // Resource 1 backs both this entry and avatarSprite.
      this.bonusImages = new Image[1];
      this.bonusImages[0] = BamFileSystem.loadImage(1);
      this.waterImage = BamFileSystem.loadImage(29);
      this.cloudFloorImage = BamFileSystem.loadImage(34);
      this.coinImage = BamFileSystem.loadImage(7);
      this.checkboxImage = BamFileSystem.loadImage(11);
      this.messageImage = BamFileSystem.loadImage(33);
      this.wateringImage = BamFileSystem.loadImage(8);
      // Each sheet is cut into frames of the given width and height; for example the pot sheet
      // uses 22 by 22 frames.
      Image image = BamFileSystem.loadImage(10);
      this.potSprite = new Sprite(image, 22, 22);
      image = BamFileSystem.loadImage(39);
      this.tinySprite = new Sprite(image, 17, 17);
      image = BamFileSystem.loadImage(35);
      this.fertilizerSprite = new Sprite(image, 21, 21);
      image = BamFileSystem.loadImage(38);
      this.wormSprite = new Sprite(image, 22, 20);
      image = BamFileSystem.loadImage(1);
      this.avatarSprite = new Sprite(image, 20, 22);
      image = BamFileSystem.loadImage(44);
      this.toySprite = new Sprite(image, 21, 21);
      image = BamFileSystem.loadImage(25);
      this.flowerSprite = new Sprite(image, 33, 30);
      image = BamFileSystem.loadImage(9);
      this.wideSprite = new Sprite(image, 33, 30);
      image = BamFileSystem.loadImage(26);
      this.tallSprite = new Sprite(image, 30, 20);
      image = BamFileSystem.loadImage(12);
      this.iconSprite = new Sprite(image, 21, 21);
   }

   static {
      // Registration under 7 comes first. initStatics then loads all resources, so an exception
      // from any load surfaces as an ExceptionInInitializerError during class initialization.
      ClassRegistry.regClass(7);
      initStatics();
   }

   public static void initStatics() {
      instance = new SpriteBank();
   }
}
