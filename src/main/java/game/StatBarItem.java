package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class StatBarItem extends AnimatedBase {
    public int score;

    public final void paintLeft(Graphics g, int x, int y) {
    }

    public final void paintRight(Graphics g, int x, int y) {
    }

    public final void setData(String str) {
        String[] parts;
        switch (this.type) {
            default: {
                break;
            }
            case 1: 
            case 3: 
            case 4: {
                parts = Fonts.split(str, ",");
                Integer.parseInt(parts[0]);
                this.goal = Integer.parseInt(parts[1]);
                break;
            }
            case 2: {
                parts = Fonts.split(str, ",");
                Integer.parseInt(parts[0]);
                Integer.parseInt(parts[1]);
                this.goal = Integer.parseInt(parts[2]);
                break;
            }
            case 5: 
            case 6: 
            case 7: {
                this.goal = Integer.parseInt(str);
                break;
            }
        }
    }

    public final void paint(Graphics g, int x, int y, int width, int height) {
        int baseY = y + 18;
        Image img = ImageBank.instance.wormImage;
        g.drawImage(img, 30, baseY, Graphics.LEFT | Graphics.VCENTER);
        if (this.score >= this.goal) {
            ImageBank.instance.drawIcon(g, 1, 33, y + 10, 0);
            this.score = this.goal;
        }
        String statsText = this.score + " / " + this.goal;
        Fonts.drawString(g, statsText, width + 25 - 5, baseY -
                10, 0xff00, 0,
                8);
        int textWidth = width - Fonts.smallFont.stringWidth(statsText)
                - 20 - img.getWidth();
        String[] lines;
        if ((lines = Fonts.textWrapper.wrap(this.title, textWidth))
                .length >= 2) {
            baseY -= 7;
            String[] wrapped;
            int count = (wrapped = lines).length;
            for (int j = 0; j < count; ++j) {
                String line = wrapped[j];
                Fonts.drawString(g, line, 35 + img.getWidth(),
                        baseY, 0xffff00, 0,
                        6);
                baseY += 15;
            }
        } else {
            Fonts.drawString(g, this.title, 35 + img.getWidth(), baseY,
                    0xffff00, 0,
                    6);
        }
    }
}
