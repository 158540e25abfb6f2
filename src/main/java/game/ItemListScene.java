package game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Scrollable list of MapItem rows drawn over the screen that was active before it, with up to
 * three soft buttons.
 */
public final class ItemListScene extends BaseScreen
{

    public int firstVisible;
    private Vector items;
    private BaseScreen backdrop;
    private MenuItem closeButton;
    public static ItemListScene instance;

    static
    {
        Static.regClass(9);
        cinitclone();
    }

    /**
     * Lazily created singleton; every caller shares one list and one close button.
     */
    public static ItemListScene getInstance()
    {
        if(instance == null)
            instance = new ItemListScene();
        return instance;
    }

    /**
     * Must be called before paint, since paint and layout both read items.size() and fail on null.
     */
    public final void setItems(Vector v)
    {
        items = v;
        layoutItems();
    }

    /**
     * The close button always takes the centre slot; the list is reset to its first row.
     */
    public final void showWithButtons(String s, MenuItem left, MenuItem right)
    {
        // Resetting the selection avoids pointing past the end of a shorter new list.
        selectedIndex = 0;
        leftButton = null;
        leftButton = left;
        centerButton = closeButton;
        rightButton = null;
        rightButton = right;
        // The backdrop is captured here, and release() later returns to it, so it must be set
        // before showing.
        backdrop = game.main.GameState.previousScreen;
        Drawing.getInstance().showText(s, game.main.GameState.screenWidth - 40, game.main.GameState.screenHeight - 40, 1);
        super.onEnter();
    }

    /**
     * Both sides are filled from the arguments: the right argument goes to the centre slot and the
     * center argument goes to the right slot.
     */
    public final void showWithThreeButtons(String s, MenuItem left, MenuItem center, MenuItem right)
    {
        selectedIndex = 0;
        leftButton = null;
        leftButton = left;
        centerButton = right;
        rightButton = null;
        rightButton = center;
        backdrop = game.main.GameState.previousScreen;
        Drawing.getInstance().showText(s, game.main.GameState.screenWidth - 40, game.main.GameState.screenHeight - 40, 1);
        super.enter();
    }

    /**
     * Each row is 40 pixels tall, so the scroll content height is size * 40; for example 5 items
     * give 200.
     */
    private void layoutItems()
    {
        Popup.getInstance().setBounds(game.main.GameState.screenHeight - 74, items.size() * 40, ListScroller.rowHeight);
        game.main.GameState.listScroller.setup(20, yOffset + 25, game.main.GameState.screenWidth - 40, 40, game.main.GameState.screenWidth - 40, items.size() * 40, game.main.GameState.screenWidth - 40, game.main.GameState.screenHeight - yOffset * 3 - 20, items.size());
    }

    /**
     * The close button clears the task through this scene.
     */
    public ItemListScene()
    {
        items = null;
        closeButton = new MenuItem("\u0110\u00F3ng", new ClearTaskAction(this));
    }

    /**
     * Paint order matters: backdrop first, then text and popup, then rows, then buttons from the
     * base class on top.
     */
    public final void paint(Graphics g)
    {
        g.setClip(0, 0, game.main.GameState.screenWidth, game.main.GameState.screenHeight);
        backdrop.paint(g);
        Drawing.getInstance().paint(g);
        g.translate(0, yOffset + 25);
        g.setClip(0, 0, game.main.GameState.screenWidth, game.main.GameState.screenHeight);
        Popup.getInstance().drawAt(g, game.main.GameState.screenWidth - 30, 0);
        // Range x..y is the visible window of row indices for the current scroll offset.
        SpriteState range = game.main.GameState.computeRange(ListScroller.rowHeight, 40, items.size(), 1, game.main.GameState.screenHeight - 40);
        int y = 0;
        // The first drawn row starts at 40 times its index; for example first visible row 3 starts
        // at 120.
        y += 40 * range.x;
        // Narrow screens below 150 pixels get 10 extra pixels of clip height.
        g.setClip(0, 0, game.main.GameState.screenWidth - 20, game.main.GameState.screenHeight - 50 - yOffset + (game.main.GameState.screenWidth >= 150 ? 0 : 10));
        g.translate(0, -ListScroller.rowHeight);
        // firstVisible doubles as the loop index, so after painting it holds range.y; readers
        // during painting see the row being drawn.
        for(firstVisible = range.x; firstVisible < range.y; firstVisible++)
        {
            if(firstVisible == selectedIndex)
                Drawing.drawSelection(g, 25, y, game.main.GameState.screenWidth - 50, 36);
            MapItem item = (MapItem)items.elementAt(firstVisible);
            item.paintArea(g, 25, y, game.main.GameState.screenWidth - 50, 36);
            y += 40;
        }

        super.paint(g);
    }

    public final void handleInput()
    {
        super.handleInput();
    }

    /**
     * Relayout so the scroll height matches the shorter list.
     */
    public final void removeItem(MapItem item)
    {
        items.removeElement(item);
        layoutItems();
    }

    public final int getItemCount()
    {
        return items.size();
    }

    public final void updateScreen()
    {
        backdrop.updateScreen();
        Popup.getInstance().setSize(ListScroller.rowHeight, ListScroller.rowSpacing);
    }

    /**
     * Returns null when the selection is outside the list, including when the list is empty.
     */
    public final MapItem getSelectedItem()
    {
        if(selectedIndex >= 0 && selectedIndex < items.size())
            return (MapItem)items.elementAt(selectedIndex);
        else
            return null;
    }

    /**
     * Drops the buttons and stops scrolling before handing control back to the backdrop.
     */
    public final void release()
    {
        rightButton = null;
        centerButton = null;
        leftButton = null;
        game.main.GameState.listScroller.stop();
        backdrop.onEnter();
    }

    public static void cinitclone()
    {
    }
}
