/*
 * Builds a popup of the flower seeds in the session stock, one button per plant, labelled with its
 * name and count, such as "name(3)". Each button is bound to a sow action for that plant. An empty
 * stock shows a message pointing to the shop instead.
 */
package app.garden;

import game.GrowingPlant;

import app.garden.main.GameCanvas;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;

public final class SowMenuAction implements Action
{
    private final GameState gameState;
    
    public SowMenuAction(final GameState gameState) {
        this.gameState = gameState;
    }
    
    @Override
    public final void execute() {
        final Vector<Button> items = new Vector<>();
        // The stock size is read once before the loop.
        for (int size = Session.getInstance().flowerStock.size(), i = 0; i < size; ++i) {
            final GrowingPlant owned = (GrowingPlant) Session.getInstance().flowerStock.elementAt(i);
            items.addElement(new ItemButton(this, String.valueOf(new StringBuffer().append(owned.name).append("(").append(owned.quantity).append(")")), new SowAction(this, owned), owned));
        }
        if (items.size() > 0) {
            // Placed at half the screen width, 65 pixels above the screen bottom, with a bottom
            // anchor.
            GameCanvas.popupMenu.show(items, GameCanvas.halfWidth, GameCanvas.screenHeight - 65, Graphics.BOTTOM);
        }
        else {
            // The message carries a back action built on this menu.
            GameCanvas.showMessage("Vui lòng mua tại cửa hàng", new BackAction(this));
        }
    }
    
    static GameState getOwner(final SowMenuAction menu) {
        return menu.gameState;
    }
}
