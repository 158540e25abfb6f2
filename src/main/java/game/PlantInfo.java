package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import app.garden.Draw;
import app.garden.WormInfo;
import app.garden.Session;
import app.garden.CatalogItem;

public final class PlantInfo extends CatalogItem {
  public int unitPrice;
  public short growSeconds;
  public short cycleCount;
  public short level;
  public int harvestPrice;
  public short pestId;
  public short stageCount;
  public short duration;
  public short experience;

  public final void paintArea(Graphics g, int x, int y, int width, int height) {
   
  }

  /**
   * Rebuilds the tooltip lines on each call. Width is the widest line plus 20, and height is fixed
   * at 110.
   */
  public final void clearLines() {
    if(this.lines != null) {
      this.lines.removeAllElements();
      this.lines = null;
    }

    this.lines = new Vector();
    this.lines.addElement(this.name);
    String priceText = "";
    // Only positive prices are listed. With both at zero, the price line is an empty string.
    if(this.prices[0] > 0) {
      priceText = priceText + "Gold " + this.prices[0];
    }

    if(this.prices[1] > 0) {
      priceText = priceText + " Dina " + this.prices[1];
    }

    this.lines.addElement(priceText);
    int growMin = this.growSeconds / 60;
    // Seconds are shown as minutes:seconds, so 150 becomes "2:30".
    this.lines.addElement("Phát triển " + growMin + ":" + (this.growSeconds - growMin * 60) + " " + "giờ");
    this.lines.addElement("Cấp độ " + this.level);
    this.lines.addElement("Thu hoạch " + this.harvestPrice + "Gold");
    this.lines.addElement("Kinh nghiệm " + this.experience);
    WormInfo resInfo;
    // An unknown pestId shows the no-pest line.
    if((resInfo = Session.getInstance().findWorm(this.pestId)) != null) {
      this.lines.addElement("Thu hút " + resInfo.name);
    } else {
      this.lines.addElement("Không thu hút sâu");
    }

    // The name line is always measured, so maxW ends at a real width.
    int maxW = -999;
    int i = 0;

    for(int len = this.lines.size(); i < len; ++i) {
      String line = (String)this.lines.elementAt(i);
      int lineW;
      if((lineW = Draw.font.measure(line)) > maxW) {
        maxW = lineW;
      }
    }

    this.width = maxW + 20;
    this.height = 110;
  }

  public final void paintIcon(Graphics g, int x, int y) {
    ImageBank.instance.drawFlower(g, this.itemId - 1, x - 16, y - 15, 0);
  }
}
