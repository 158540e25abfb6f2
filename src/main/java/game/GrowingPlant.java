package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.garden.Draw;
import app.garden.ItemCard;

/**
 * A planted plot. Its states are -52 (growing, drawn as seedling), -51 (at or past half time), -50
 * (grown, harvest window running), -49 (withered) and -1 (after reset). itemId -1 marks an empty
 * plot, and tick, animate and paintStage then do nothing.
 */
public final class GrowingPlant extends ItemCard {

  public int state = -52;
  public int maxTime;
  /**
   * Field initializers run before any assignment, so this copies maxTime's default 0. setup
   * supplies the real values.
   */
  public int timeLeft = maxTime;
  public int harvestCount = 0;
  public short harvestCycle;
  public int totalTime;
  private int cycleTick = 0;
  private int stageTimeLeft = totalTime;
  public boolean ready = false;
  public boolean canHarvest = true;
  public boolean harvestedNow;
  private boolean wasGrowing;
  private boolean firstTick;
  private int swayOffset = 0;
  private int stageTicks = 60;
  private int dayTicks = 60;
  public short pestId = -1;
  public boolean attracted;
  public boolean showEffect;
  private int animTimer;
  private int spriteHeight;
  private int spriteWidth;

  /**
   * Derives state from seconds elapsed. With maxTime 600 and totalTime 300: elapsed 100 gives
   * timeLeft 500 and -52; elapsed 350 gives 250 and -51; elapsed 700 gives -100, -50 and 200s of
   * window left; elapsed 900 gives -300 and -49.
   */
  public final void advanceTime(int elapsed) {
    this.firstTick = true;
    this.timeLeft = this.maxTime - elapsed;
    this.stageTimeLeft = this.timeLeft;
    if(this.stageTimeLeft > 0) {
      // Lets tick start a full harvest window when growth reaches zero.
      this.wasGrowing = true;
    }

    if(this.timeLeft <= 0 && this.timeLeft > -this.totalTime) {
      this.wasGrowing = false;
      // Remaining window is totalTime + timeLeft, e.g. 300 + (-100) = 200.
      this.stageTimeLeft += this.totalTime;
      // Zero makes the next tick process a growth step at once.
      this.stageTicks = 0;
      this.timeLeft = 0;
      this.state = -50;
    } else if(this.timeLeft <= -this.totalTime) {
      // Zero makes the next tick run the harvest countdown at once.
      this.dayTicks = 0;
      this.stageTimeLeft = 0;
      this.harvestedNow = false;
      this.state = -49;
    } else if(this.timeLeft <= this.maxTime / 2) {
      this.stageTicks = 0;
      this.state = -51;
    } else {
      this.stageTicks = 0;
      this.state = -52;
    }
  }

  public GrowingPlant() {
    this.itemId = -1;
  }

  public final void setup(PlantInfo plantInfo, int maxTime) {
    this.state = -52;
    this.itemId = plantInfo.itemId;
    this.name = plantInfo.name;
    this.maxTime = maxTime;
    this.pestId = -1;
    this.totalTime = plantInfo.growSeconds;
    this.harvestCycle = plantInfo.cycleCount;
    this.harvestedNow = false;
    this.ready = this.canHarvest = true;
    this.stageTicks = 0;
    // With a positive maxTime and elapsed 0, this always yields state -52.
    this.advanceTime(0);
    this.showEffect = true;
  }

  public final void paintIcon(Graphics g, int x, int y) {
    ImageBank.instance.drawFlower(g, this.itemId - 1, x - 16, y - 15, 0);
  }

  public final void animate() {
    if(this.itemId != -1) {
      ++this.animTimer;
      if(this.animTimer > 10) {
        // Toggles between 0 and 2 once every 11 calls.
        this.swayOffset = 2 - this.swayOffset;
        this.animTimer = 0;
      }
    }
  }
  public final void paintArea(Graphics g, int x, int y, int width, int height) {
  }

  public final void reset() {
    this.timeLeft = this.maxTime;
    this.state = -1;
    this.pestId = -1;
    this.itemId = -1;
    this.spriteHeight = 0;
    this.cycleTick = 0;
    this.harvestCount = 0;
  }

  public final void paintStage(Graphics g, int x, int y) {
    Image tmpImage;
    if(this.itemId != -1) {
      switch (this.state) {
          case -52: {
                tmpImage = ImageBank.instance.seedlingImage;
                g.drawImage(tmpImage, x, y + this.swayOffset, Graphics.HCENTER | Graphics.VCENTER);
                // paintLabels places its icons above spriteHeight, so paintStage must run first in
                // each frame.
                this.spriteHeight = tmpImage.getHeight();
                break;
          }
          case -51: {
              ImageBank.instance.drawPlantPot(g, this.itemId % 4, x - 15, y - 10, 0);
              ImageBank.instance.drawFlower(g, this.itemId - 1, x - 15, y + this.swayOffset - 38, 0);
              this.spriteHeight = 48;
              this.spriteWidth = 33;
              break;
          }
         case -50: {
              ImageBank.instance.drawPlantPot(g, this.itemId % 4, x - 15, y - 10, 0);
              ImageBank.instance.drawFlower(g, this.itemId - 1, x - 15, y + this.swayOffset - 38, 0);
              this.spriteHeight = 48;
              this.spriteWidth = 33;
              break;
          }
          case -49: {
              ImageBank.instance.drawWitheredPlant(g, 0, x - 15, y + this.swayOffset - 20, 0);
              this.spriteHeight = 48;
              this.spriteWidth = 33;
              break;
          }
      }
      boolean showAttract = false;
      if(this.pestId > 0 && this.attracted && this.state != -52) {
        showAttract = true;
      }

      if(this.canHarvest || showAttract) {
        // The action icon is hidden while the crop waits for harvest.
        if(this.state != -50) {
          ImageBank.instance.drawActionIcon(g, 15, x - ImageBank.instance.actionIcons.frameWidth / 2, y, 0);
        }
      }
    }
  }
  public final void paintLabels(Graphics g, int x, int y) {
    boolean attracted = false;
    if(this.pestId > 0 && this.attracted && this.state != -52) {
      attracted = true;
    }

    int plusSign = 20;
    int plusY = y - 48;
    int bottomAnchor;

    if(this.state == -52) {
      plusSign = 10;
      plusY = y - ImageBank.instance.seedlingImage.getHeight();
    }

    String caption;
    if(canHarvest && state != -50)
    {
           bottomAnchor = y + this.swayOffset - this.spriteHeight;
           g.setColor(255, 255, 255);
           g.fillArc(x + plusSign, bottomAnchor, 19, 19, 0, 360);
           ImageBank.instance.drawActionIcon(g, 14, x + plusSign, bottomAnchor, 0);
    }
        
    if(attracted && this.state != -50) {
          bottomAnchor = y + this.swayOffset - this.spriteHeight;
          g.setColor(255, 255, 255);
          g.fillArc(x - plusSign, bottomAnchor, 19, 19, 0, 360);
          ImageBank.instance.drawWormIcon(g, this.pestId - 1, x - plusSign, bottomAnchor, 0);
    }
    if(this.state == -50) {
        // Visitors see the steal label. The owner sees the harvest label.
        if(app.garden.GameState.getInstance().visitingFriend != null){
            Draw.drawString(g, "Ăn trộm", x, plusY - 12, 16776960, 0, 1);
            int timeMin = this.stageTimeLeft / 60;
            // Shown as minutes:seconds:ticks without zero padding. For example, 125 gives "2:5:"
            // followed by dayTicks.
            caption = timeMin + ":" + (this.stageTimeLeft - timeMin * 60) + ":" + this.dayTicks;
            Draw.drawString(g, caption, x, plusY, 16711680, 0, 1);
        }
        else {
            Draw.drawString(g, "Thu hoạch", x, plusY - 12, 16776960, 0, 1);
            int timeMin = this.stageTimeLeft / 60;
            caption = timeMin + ":" + (this.stageTimeLeft - timeMin * 60) + ":" + this.dayTicks;
            Draw.drawString(g, caption, x, plusY, 16711680, 0, 1);
        }
    } else if(this.state == -49) {
      Draw.drawString(g, "Cây héo", x, plusY + 20, 16776960, 0, 1);
    } else {
      int timeMin = this.timeLeft / 60;
      caption = timeMin + ":" + (this.timeLeft - timeMin * 60) + ":" + this.stageTicks;
      if(this.state == -52) {
        Draw.drawString(g, name, x, plusY - 10, 16776960, 0, 1);
      }

      Draw.drawString(g, caption, x, plusY, 16776960, 0, 1);
    }

  }

  public final void clearCycle() {
    this.cycleTick = 0;
    this.harvestCount = 0;
  }

  public final void tick() {
    if(this.itemId != -1) {
        // Growth timer counts down once every 60 ticks
        if(this.stageTicks == 0) {
            this.stageTicks = 60;
            int halfTime = this.maxTime / 2;

            // Crop fully grown
            if(this.timeLeft <= 0 && this.state != -49) {
                this.state = -50;
                this.timeLeft = 0;
                // Only the first ripe step after growth was running resets the window to the full
                // totalTime. A load that landed inside the window keeps the remainder from
                // advanceTime.
                if(this.wasGrowing && this.firstTick) {
                    this.stageTimeLeft = this.totalTime;
                    this.firstTick = false;
                }
            } else if(this.timeLeft <= halfTime && this.state != -49) {
                // Crop past half its growth time
                this.state = -51;
                // Reached only when counting down through exact half time, not when loaded past
                // it.
                if(this.timeLeft == halfTime) {
                    this.ready = this.canHarvest = true;
                    this.cycleTick = 0;
                }

                ++this.cycleTick;
                // With harvestCycle 30, harvestedNow is true for one step in every 30 and
                // harvestCount rises. A harvestCycle of 0 or less never matches.
                if(this.cycleTick == this.harvestCycle) {
                    this.cycleTick = 0;
                    this.harvestedNow = true;
                    ++this.harvestCount;
                } else {
                    this.harvestedNow = false;
                }
            }
            --this.timeLeft;

        }
        --this.stageTicks;
        // Harvest window counts down once every 60 ticks; the plant withers when it runs out
        if(this.dayTicks <= 0) {
            this.dayTicks = 60;
            // Once the window is spent, the plant withers and can no longer be harvested.
            if(this.stageTimeLeft <= 0) {
                this.cycleTick = 0;
                this.harvestCount = 0;
                this.attracted = false;
                this.harvestedNow = false;
                this.canHarvest = false;
                this.ready = true;
                this.state = -49;
            }
            --this.stageTimeLeft;
        }
        --this.dayTicks;
    }
  }

}
