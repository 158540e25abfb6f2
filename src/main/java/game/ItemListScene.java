/*
 * Used as a singleton: callers give it a Vector of ListEntry rows with setItems, then open it with
 * one of the show methods. Opening records the current screen as the backdrop and shows the shared
 * Dialog. paint draws the backdrop, the dialog frame and the scroll bar, then only the rows in
 * view, each 40 pixels apart, highlighting the row at index. updateScreen keeps the backdrop
 * updating and syncs the scroll bar to ListScroller. release clears the soft keys, stops the
 * viewport and re-enters the backdrop.
 */
package game;

import java.util.Vector;

import app.garden.ScrollBar;
import app.garden.Dialog;
import app.garden.Range;
import app.garden.main.GameCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * Scrollable list of ListEntry rows drawn over the screen that was active before it, with up to
 * three soft buttons.
 */
public final class ItemListScene extends BaseScreen
{

    /**
     * Row counter of the paint loop. While a row paints, it holds that row's index, which
     * PlayerEntry.paintArea reads to look up ranking data.
     */
    public int firstVisible;
    private Vector items;
    private BaseScreen backdrop;
    private MenuItem closeButton;
    public static ItemListScene instance;

    static
    {
        ClassRegistry.regClass(9);
        initStatics();
    }

    public static ItemListScene getInstance()
    {
        if(instance == null)
            instance = new ItemListScene();
        return instance;
    }

    /**
     * items starts null, so setItems must run before paint, getItemCount or any removal.
     */
    public final void setItems(Vector items)
    {
        this.items = items;
        // Recomputes scroll length and viewport for the new row count; for example, 5 rows give
        // 200 pixels of content.
        layoutItems();
    }

    /**
     * The close button takes the right key and the right argument the centre key; the list is
     * reset to its first row.
     */
    public final void showWithButtons(String title, MenuItem left, MenuItem right)
    {
        index = 0;
        leftKey = null;
        leftKey = left;
        rightKey = closeButton;
        centerKey = null;
        centerKey = right;
        // paint, updateScreen and release all use this screen, so it must be set by a show call
        // before any of them runs.
        backdrop = GameCanvas.currentScreen;
        // The dialog is 40 pixels narrower and 40 pixels shorter than the screen.
        Dialog.getInstance().show(title, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 40, 1);
        super.onEnter();
    }

    /**
     * Each key is filled from its argument; no close button is added.
     */
    public final void showWithThreeButtons(String title, MenuItem left, MenuItem center, MenuItem right)
    {
        index = 0;
        leftKey = null;
        leftKey = left;
        rightKey = right;
        centerKey = null;
        centerKey = center;
        backdrop = GameCanvas.currentScreen;
        Dialog.getInstance().show(title, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - 40, 1);
        super.enter();
    }

    private void layoutItems()
    {
        // Visible height is the screen height minus 74; content height is 40 pixels per row.
        ScrollBar.getInstance().setContent(GameCanvas.screenHeight - 74, items.size() * 40, ListScroller.currentX);
        // Rows start 20 pixels from the left and 25 below offsetY, the same vertical offset paint
        // translates by.
        GameCanvas.viewport.setup(20, offsetY + 25, GameCanvas.screenWidth - 40, 40, GameCanvas.screenWidth - 40, items.size() * 40, GameCanvas.screenWidth - 40, GameCanvas.screenHeight - offsetY * 3 - 20, items.size());
    }

    public ItemListScene()
    {
        items = null;
        // The close button's action holds this scene so that it can act on it.
        closeButton = new MenuItem("\u0110\u00F3ng", new CloseItemListAction(this));
    }

    public final void paint(Graphics g)
    {
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        backdrop.paint(g);
        Dialog.getInstance().paint(g);
        g.translate(0, offsetY + 25);
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        ScrollBar.getInstance().draw(g, GameCanvas.screenWidth - 30, 0);
        // visibleRange gives the first row and the end row for the current scroll offset. y starts
        // at the first row's position, so starting at row 3 gives 120.
        Range range = GameCanvas.visibleRange(ListScroller.currentX, 40, items.size(), 1, GameCanvas.screenHeight - 40);
        int y = 0;
        y += 40 * range.x;
        // The clip keeps the rows 20 pixels short of the right edge. Screens narrower than 150
        // pixels get 10 extra pixels of height.
        g.setClip(0, 0, GameCanvas.screenWidth - 20, GameCanvas.screenHeight - 50 - offsetY + (GameCanvas.screenWidth >= 150 ? 0 : 10));
        // Shifting by the scroll offset lets rows be drawn at their unscrolled positions.
        g.translate(0, -ListScroller.currentX);
        for(firstVisible = range.x; firstVisible < range.y; firstVisible++)
        {
            if(firstVisible == index)
                Dialog.drawSelection(g, 25, y, GameCanvas.screenWidth - 50, 36);
            ListEntry item = (ListEntry)items.elementAt(firstVisible);
            item.paintArea(g, 25, y, GameCanvas.screenWidth - 50, 36);
            y += 40;
        }

        super.paint(g);
    }

    public final void handleInput()
    {
        super.handleInput();
    }

    /**
     * Removal lays the list out again so the scroll and viewport follow the shorter list. index is
     * left unchanged, so getSelectedItem can then return null.
     */
    public final void removeItem(ListEntry item)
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
        ScrollBar.getInstance().setScroll(ListScroller.currentX, ListScroller.targetX);
    }

    public final ListEntry getSelectedItem()
    {
        // An empty list or an out-of-range index gives null.
        if(index >= 0 && index < items.size())
            return (ListEntry)items.elementAt(index);
        else
            return null;
    }

    public final void release()
    {
        centerKey = null;
        rightKey = null;
        leftKey = null;
        GameCanvas.viewport.stop();
        // Returns to the screen that was current at the last show call.
        backdrop.onEnter();
    }

    public static void initStatics()
    {
    }
}
