/*
 * Top-up form drawn over the previous screen, with three cards for card number, serial and card
 * type and buttons for top-up, close and choosing the carrier. getInstance creates the single
 * instance on first use and clears the card number on every call. onEnter remembers the current
 * screen as background; updateScreen and paint run it first, and onExit re-enters it. Input moves
 * focus between the cards, and the right key follows the focused card: the card's own command, or
 * the carrier menu button on the type card.
 */
package app.garden;

import game.BaseScreen;
import game.ClassRegistry;
import game.ScreenBackAction;

import app.garden.main.GameCanvas;

import javax.microedition.lcdui.Graphics;

public final class TopupScreen extends BaseScreen {

   public static TopupScreen instance;
   private int selected = 0;
   private Card[] cards;
   private Button closeButton;
   private Button topupButton;
   private BaseScreen background;
   private Button selectButton;
   private String[] labels = new String[]{"Mã số thẻ", "Số series", "Loại thẻ"};
   private int listWidth;
   private int listTop;


   public static TopupScreen getInstance() {
      if(instance == null) {
         instance = new TopupScreen();
      }

      TopupScreen screen;
      (screen = instance).cards[0].setText("");
      return instance;
   }

   public final void onEnter() {
      // Must run while the previous screen is still current, because onExit and every frame rely
      // on it.
      this.background = GameCanvas.currentScreen;
      this.rightKey = this.cards[0].command;
      this.leftKey = this.closeButton;
      this.centerKey = this.topupButton;
      // Re-entering resets the carrier choice to this default text.
      this.cards[2].setText("Mobiphone");
      super.onEnter();
   }

   public TopupScreen() {
      this.width = GameCanvas.panelWidth;
      this.x = (GameCanvas.screenWidth - this.width) / 2;
      // Three rows of itemHeight + 2 plus 40 px for the title and margins; with itemHeight 20 that
      // is 106.
      this.height = 3 * (itemHeight + 2) + 10 + 30;
      this.y = (GameCanvas.screenHeight - this.height) / 2;
      this.listWidth = this.width - 80;
      // listTop is the x the cards slide to, 70 px right of the panel's left edge.
      this.listTop = this.x + 70;
      int cardY = this.y + 15 + (itemHeight + 2) / 2;
      this.cards = new Card[3];

      for(int i = 0; i < 3; ++i) {
         this.cards[i] = new Card();
         this.cards[i].y = cardY;
         this.cards[i].width = this.listWidth;
         this.cards[i].height = itemHeight + 2;
         if(i == 0) {
            this.cards[0].setInputMode(1);
         }

         this.cards[i].focused = false;
         // Rows step by itemHeight + 4, which leaves 2 px between cards that are itemHeight + 2
         // tall.
         cardY += itemHeight + 4;
      }

      this.cards[0].focused = true;
      this.topupButton = new Button("Nạp tiền thẻ cào", new TopUpAction(this));
      this.closeButton = new Button("Đóng", new ScreenBackAction(this));
      this.selectButton = new Button("Chọn", new CarrierMenuAction(this));
   }

   public final void onExit() {
      this.centerKey = null;
      this.rightKey = null;
      this.leftKey = null;
      this.background.onEnter();
   }

   public final void updateScreen() {
      this.background.updateScreen();

      for(int i = 0; i < 3; ++i) {
         Card card;
         // slide the card halfway towards its target each frame
         if((card = this.cards[i]).x != this.listTop) {
            // Adds half the remaining gap, rounded up. From x 0 to a target of 90, the steps are
            // 45, 68, 79, 85, 88, 89, 90.
            card.x += this.listTop - card.x + 1 >> 1;
         }

         card.update();
      }

   }

   public final void handleInput() {
      if(GameCanvas.pointerPressed) {
         int count = this.cards.length;

         for(int i = 0; i < count; ++i) {
            Card card;
            // A tap focuses the card under it and unfocuses every card it misses.
            if(GameCanvas.hitTest((card = this.cards[i]).x, card.y, card.width, card.height)) {
               this.selected = i;
               card.focused = true;
               if(i == 2) {
                  this.rightKey = this.selectButton;
               } else {
                  this.rightKey = card.command;
               }
            } else {
               card.focused = false;
            }
         }
      }

      // keys[2] moves the selection back and keys[8] moves it forward, wrapping at both ends, so
      // going back from card 0 reaches card 2.
      if(GameCanvas.keys[2]) {
         --this.selected;
         if(this.selected < 0) {
            this.selected = this.cards.length - 1;
         }
      } else if(GameCanvas.keys[8]) {
         ++this.selected;
         if(this.selected >= this.cards.length) {
            this.selected = 0;
         }
      }

      if(GameCanvas.keys[2] || GameCanvas.keys[8]) {
         // Once the keys are cleared, focus and the right key follow the new selection.
         GameCanvas.clearKeys();
         int count = this.cards.length;

         for(int i = 0; i < count; ++i) {
            Card card = this.cards[i];
            if(this.selected == i) {
               card.focused = true;
               if(i == 2) {
                  this.rightKey = this.selectButton;
               } else {
                  this.rightKey = card.command;
               }
            }

            card.focused = this.selected == i;
         }
      }

      super.handleInput();
   }

   public final void keyPressed(int key) {
      // the last card (card type) is chosen from a menu, not typed
      int count = this.cards.length - 1;

      for(int i = 0; i < count; ++i) {
         if(this.cards[i].focused) {
            this.cards[i].handleKey(key);
         }
      }

      super.keyPressed(key);
   }

   public final void paint(Graphics g) {
      this.background.paint(g);
      // Undoes any translation left by the background's paint so the panel uses screen
      // coordinates, then clips to the panel.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(this.x, this.y, this.width, this.height);
      Dialog.drawBox(g, this.x, this.y, this.width, this.height, 14830356, 5512199, 0);
      Draw.drawString(g, "Nạp Tiền", this.x + this.width / 2, this.y + 5, 16711680, 2);
      int count = this.labels.length;

      for(int i = 0; i < count; ++i) {
         // Each label sits at the panel's left margin plus 10 and 4 px below its card's top, so it
         // lines up with that card.
         Draw.drawString(g, this.labels[i], this.x + 10, this.cards[i].y + 4, 16776960, 0);
      }

      count = this.cards.length;

      for(int i = 0; i < count; ++i) {
         this.cards[i].paint(g);
      }

      super.paint(g);
   }

   /**
    * Lets other classes reach the cards; the purchase confirmation reads card 0 through it.
    */
   public static Card[] getCards(TopupScreen screen) {
      return screen.cards;
   }

   public static void initStatics() {}

   static {
      // Registers class id 36 before the static setup runs.
      ClassRegistry.regClass(36);
      initStatics();
   }
}
