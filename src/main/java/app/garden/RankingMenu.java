/*
 * Builds and shows a four-button ranking popup: land owners, wealth, level and close. Each
 * button's action receives this menu and can reach the game state through the static getOwner.
 */
package app.garden;

import app.garden.main.GameCanvas;

import java.util.Vector;

public final class RankingMenu implements Action
{
    private final GameState gameState;
    
    public RankingMenu(final GameState gameState) {
        this.gameState = gameState;
    }
    
    @Override
    public final void execute() {
        final Vector<Button> items = new Vector<>();
        items.addElement(new Button("Địa chủ", new LandRankingAction(this)));
        items.addElement(new Button("Đại gia", new WealthRankingAction(this)));
        final Button levelButton = new Button("Cấp độ", new LevelRankingAction(this));
        final Button closeButton = new Button("Đóng", new CloseRankingAction(this));
        items.addElement(levelButton);
        items.addElement(closeButton);
        GameCanvas.popupMenu.show(items, 0);
    }
    
    /**
     * Static accessor that lets the ranking actions reach the game state held by this menu.
     */
    public static GameState getOwner(final RankingMenu menu) {
    	return menu.gameState;
    }
}
