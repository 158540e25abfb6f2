package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ListItem
        extends Entity {

    public final void paintEmpty(Graphics g, int i, int j, int k, int flags) {
    }

    /**
     * Rebuilds the lines and sizes the box to the widest line plus 20 pixels.
     */
    public final void rebuildLines() {
        if(lines != null) {
            lines.removeAllElements();
            lines = null;
        }
        int maxWidth = -999;
        lines = new Vector();
        lines.addElement(title);
        // Type -99 is the special entry shown with the shop image.
        if(type == -99) {
            lines.addElement("Mở tầng mây mới");
        } else {
            // Zero or negative amounts are left out.
            if(amounts[0] > 0) {
                lines.addElement((new StringBuffer()).append("Gold ").append(amounts[0]).toString());
            }
            if(amounts[1] > 0) {
                lines.addElement((new StringBuffer()).append("Dina ").append(amounts[1]).toString());
            }
        }
        int j = lines.size();
        for(int k = 0; k < j; k++) {
            String s = (String)lines.elementAt(k);
            int l;
            if((l = Fonts.instance.stringWidth(s)) > maxWidth) {
                maxWidth = l;
            }
        }

        width = maxWidth + 20;
        height = 70;
    }

    public final void drawIcon(Graphics g, int i, int j) {
        if(type == -99) {
            g.drawImage(ImageBank.instance.shopImage, i - 10, j - 10, 20);
        } else {
            // Type is 1-based, so type 1 draws frame 0.
            ImageBank.instance.drawTileG(g, type - 1, i - 10, j - 10, 0);
        }
    }
}
