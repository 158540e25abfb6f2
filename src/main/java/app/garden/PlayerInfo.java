package app.garden;

import game.ClassRegistry;
import game.PlayerEntry;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * A player (own or another): gold and dina in prices move toward their targets gradually, plus
 * tooltip and row drawing.
 */
public final class PlayerInfo extends PlayerEntry {

   public int costAccumulator;
   public int iconIndex = 0;
   // amounts still to be moved into prices, a step at a time
   private int[] pendingAmounts = new int[2];
   // one step per price, with the sign of its pending amount
   private int[] tickStep = new int[2];
   public boolean online;
   public int posX;
   public int posY;
   public Graphics graphics;
   public String levelText;
   public int rowHeight;
   public int selectedFlag = 0;
   public int friendRequestMode;
   public boolean isFriend;
   public String baseUrl;     // forum link prefix (PlatformLinkAction)
   public String extraText = "";


   /**
    * The step is a fifth of the pending total, so 23 pending moves 4 per tick, with a minimum step
    * of 1 toward the target.
    */
   public final void addPrice(int amount, int index) {
      if(amount != 0) {
         this.pendingAmounts[index] += amount;
         // Integer division truncates toward zero: 23 gives 4, and -12 gives -2.
         this.tickStep[index] = this.pendingAmounts[index] / 5;
         if(this.tickStep[index] == 0) {
            // A pending amount under 5 in size gives a zero step, which is forced to 1 or -1 so it
            // still moves.
            this.tickStep[index] = this.pendingAmounts[index] < 0 ? -1 : 1;
         }

      }
   }

   /**
    * Same as addPrice for a decrease; a zero step becomes 1 or -1, the sign of the pending amount.
    */
   public final void removePrice(int amount, int index) {
      if(amount != 0) {
         // Removing adds a negative amount to the same pending total, so a remove and an add can
         // cancel out.
         this.pendingAmounts[index] -= amount;
         this.tickStep[index] = this.pendingAmounts[index] / 5;
         if(this.tickStep[index] == 0) {
            this.tickStep[index] = this.pendingAmounts[index] > 0 ? 1 : -1;
         }

      }
   }

   /**
    * Returns true only when the level rises; it is stored either way.
    */
   public final boolean setLevel(int newLevel) {
      boolean changed = false;
      // An equal or lower level returns false, yet it still replaces the stored level.
      if(this.level < newLevel) {
         changed = true;
      }

      this.level = newLevel;
      return changed;
   }

   public final void paintIcon(Graphics graphics, int x, int y) {
      SpriteBank.instance.drawAvatar(graphics, this.iconIndex, x, y, 0);
   }

   /**
    * Each call moves each price by one step. Once the remainder fits in a step, it is applied
    * exactly, so prices never overshoot. Each index has its own step.
    */
   public final void applyPrices() {
      for(int index = 0; index < 2; ++index) {
         if(this.pendingAmounts[index] != 0) {
            // The step stays as last computed, so 23 pending moves 4 per tick: 19, 15, 11, 7, 3,
            // and then the last 3 at once.
            if(Math.abs(this.pendingAmounts[index]) > Math.abs(this.tickStep[index])) {
               this.pendingAmounts[index] -= this.tickStep[index];
               this.prices[index] += this.tickStep[index];
            } else {
               this.prices[index] += this.pendingAmounts[index];
               this.pendingAmounts[index] = 0;
            }
         }
      }

   }

   public final void paintOverlay(Graphics graphics, int x, int y) {
      // The graphics and position of the last paint are kept on the instance and are overwritten
      // on every call.
      this.graphics = graphics;
      this.posX = x;
      this.posY = y;
      int startX = x;
      Image cardLeft = SpriteBank.instance.cardLeftImage;
      int height = cardLeft.getHeight();
      graphics.drawImage(cardLeft, x, y, 0);
      x += cardLeft.getWidth();
      int totalWidth = 0 + cardLeft.getWidth();
      Image cardMiddle = SpriteBank.instance.cardMiddleImage;
      String displayName = this.name;
      // Names longer than 6 characters are cut to 6 plus "...".
      if(displayName.length() > 6) {
         displayName = displayName.substring(0, 6) + "...";
      }

      String goldLabel = this.prices[0] + " " + "Gold";
      String dinaLabel = this.prices[1] + " " + "Dina";
      int goldWidth = Draw.font.measure(goldLabel);
      int dinaWidth = Draw.font.measure(dinaLabel);
      int maxPriceWidth = goldWidth > dinaWidth ? goldWidth : dinaWidth;
      int nameWidth = Draw.font.measure(displayName);
      // For example, a widest text of 50 gives 90; with 16-pixel middle tiles, six are drawn and
      // cover 96.
      int contentWidth = (maxPriceWidth > nameWidth ? maxPriceWidth : nameWidth) + 40;
      int middleWidth = cardMiddle.getWidth();

      int middleEnd;
      // Middle tiles repeat until they cover the widest text plus 40, so the last tile can overrun
      // it; the right piece caps the end.
      for(middleEnd = x; middleEnd < x + contentWidth; middleEnd += middleWidth) {
         graphics.drawImage(cardMiddle, middleEnd, y, 0);
         totalWidth += middleWidth;
      }

      Image endImage = SpriteBank.instance.cardRightImage;

      graphics.drawImage(endImage, middleEnd, y, 0);
      totalWidth += endImage.getWidth();
      // Width and height are only known after drawing, so they come from the tiles actually drawn.
      this.width = totalWidth;
      this.height = height;
      // Avatar indexes of zero or below are drawn as avatar 0.
      SpriteBank.instance.drawAvatar(graphics, this.iconIndex > 0?this.iconIndex:0, startX + 2, y + 3, 0);
      int textX = startX + 20 + endImage.getWidth() + 8;
      int textY = y + 8;

      Draw.drawString(graphics, displayName, textX, textY, 16711680, 0, 6);
      textY += 12;
      Draw.drawString(graphics, goldLabel, textX, textY, 16776960, 0, 6);
      textY += 12;
      Draw.drawString(graphics, dinaLabel, textX, textY, 16776960, 0, 6);
      Image sunIcon = SpriteBank.instance.sunImage;
      String levelLabel = "" + this.level;

      // Here x still points just past the left piece, so the level and sun icon sit at its bottom
      // left.
      Draw.drawString(graphics, levelLabel, x, y + height - 8, 65280, 0, 6);
      graphics.drawImage(sunIcon, x + Draw.font.measure(levelLabel), y + height - 8, Graphics.VCENTER | Graphics.LEFT);
   }

   public final void paintArea(Graphics graphics, int x, int y, int w, int h) {
      graphics.setColor(9633702);
      graphics.fillRect(25, y, 26, 26);
      // The background and avatar use fixed x positions 25 and 28, whatever x is passed in.
      SpriteBank.instance.drawAvatar(graphics, this.iconIndex > 0?this.iconIndex:0, 28, y + 2, 0);
      if(this.online) {
         Draw.drawString(graphics, "On", w + 25 - 30, y + 18 - 12, 65280, 0, 6);
      } else {
         Draw.drawString(graphics, "Off", w + 25 - 30, y + 18 - 12, 16711680, 0, 6);
      }

      // Tab -1 shows this item's level. Tabs 0 to 2 read the level, gold or dina from the matching
      // session list at the row the list screen is painting.
      if(GameState.getInstance().tab == -1) {
         Draw.drawString(graphics, this.name, 56, y + 18 - 12, 16776960, 0, 6);
         Draw.drawString(graphics, "C\u1ea5p \u0111\u1ed9:", 56, y + 18 + 5, 16776960, 0, 6);
         Draw.drawString(graphics, " " + this.level, 98, y + 18 + 5, 65280, 0, 6);
      } else {
         PlayerInfo item;
         if(GameState.getInstance().tab == 0 && Session.getInstance().levelRanking != null) {
            // paintingRow must be a valid index into this ranking list, or elementAt throws.
            item = (PlayerInfo)Session.getInstance().levelRanking.elementAt(ListScreen.getInstance().paintingRow);
            Draw.drawString(graphics, this.name, 56, y + 18 - 12, 16776960, 0, 6);
            Draw.drawString(graphics, "C\u1ea5p \u0111\u1ed9:", 56, y + 18 + 5, 16776960, 0, 6);
            // The name comes from this item, while the level comes from the ranking entry at the
            // painted row.
            Draw.drawString(graphics, "  " + item.level, 98, y + 18 + 5, 65280, 0, 6);
         } else if(GameState.getInstance().tab == 1 && Session.getInstance().landRanking != null) {
            item = (PlayerInfo)Session.getInstance().landRanking.elementAt(ListScreen.getInstance().paintingRow);
            Draw.drawString(graphics, this.name, 56, y + 18 - 12, 16776960, 0, 6);
            Draw.drawString(graphics, "Gold:", 56, y + 18 + 5, 16776960, 0, 6);
            Draw.drawString(graphics, " " + item.prices[0], 98, y + 18 + 5, 65280, 0, 6);
         } else if(GameState.getInstance().tab == 2 && Session.getInstance().wealthRanking != null) {
            item = (PlayerInfo)Session.getInstance().wealthRanking.elementAt(ListScreen.getInstance().paintingRow);
            Draw.drawString(graphics, this.name, 56, y + 18 - 12, 16776960, 0, 6);
            Draw.drawString(graphics, "Dina:", 56, y + 18 + 5, 16776960, 0, 6);
            Draw.drawString(graphics, " " + item.prices[1], 98, y + 18 + 5, 65280, 0, 6);
         }
      }

   }

   public static void initStatics() {
   }

   static {
      // This runs once, when the class is first loaded.
      ClassRegistry.regClass(13);
      initStatics();
   }
}
