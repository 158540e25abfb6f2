/*
 * Builds a popup menu with one button per fertilizer in GameState's stock. Each button is labelled
 * with the fertilizer's name and quantity and wired to a FertilizeAction for that fertilizer. The
 * menu opens at half the screen width, 65 pixels above the bottom. getScreen returns the garden
 * screen an action was built with.
 */
package game;

import app.garden.CloseToMenuAction;
import app.garden.FertilizeAction;
import app.garden.FertilizerMenuAction;
import app.garden.ItemButton;
import app.garden.Action;
import java.util.Vector;

public final class FertilizerListAction extends FertilizerMenuAction implements Action
{

    private final GardenScreen screen;

    FertilizerListAction(GardenScreen garden)
    {
        super(garden);
        screen = garden;
    }

    /**
     * Lists the fertilizers in stock as "name(count)"; with none, shows a store hint instead of an
     * empty menu.
     */
    public final void execute()
    {
    	Vector items = new Vector();
        // The count is read once, while each pass fetches the element again through getInstance,
        // so the stock must not shrink while the menu is built.
        int count = GameState.getInstance().fertilizerItems.size();
        for(int i = 0; i < count; i++)
        {
        	FertilizerItem fertilizer = (FertilizerItem)GameState.getInstance().fertilizerItems.elementAt(i);
            // The same fertilizer object goes into the action and the button, so a later choice
            // refers to that stock entry.
            ItemButton button = new ItemButton(this, fertilizer.name + "(" + fertilizer.quantity + ")", new FertilizeAction(this, fertilizer), fertilizer);
            items.addElement(button);
        }
       if(items.size()>0)
       {
    	   app.garden.main.GameCanvas.popupMenu.show(items, app.garden.main.GameCanvas.halfWidth, app.garden.main.GameCanvas.screenHeight - 65, 32);
       }
       else
       {
    	   app.garden.main.GameCanvas.showMessage("Vui l\u00F2ng mua t\u1EA1i c\u1EEDa h\u00E0ng", new CloseToMenuAction(this));
       }
    }

    static GardenScreen getScreen(FertilizerListAction action)
    {
        return action.screen;
    }
}
