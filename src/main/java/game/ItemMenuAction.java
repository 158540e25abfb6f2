package game;

import java.util.Vector;

public final class ItemMenuAction implements Action
{

    private final GardenScreen screen;

    ItemMenuAction(GardenScreen garden)
    {
        screen = garden;
    }

    /**
     * Lists inventory entries as "name(count)"; an empty inventory shows a store hint instead of
     * an empty menu.
     */
    public final void perform()
    {
    	Vector items = new Vector();
        int count = GameState.getInstance().inventory.size();
        for(int i = 0; i < count; i++)
        {
        	SelectionCursor m = (SelectionCursor)GameState.getInstance().inventory.elementAt(i);
            ChannelEntry mm = new ChannelEntry(this, m.name + "(" + m.count + ")", new ChannelSelectAction(this, m), m);
            items.addElement(mm);
        }
       if(items.size()>0)
       {
    	   // The menu is placed 65 pixels above the bottom edge.
    	   game.main.GameState.optionMenu.show(items, game.main.GameState.menuX, game.main.GameState.screenHeight - 65, 32);
       }
       else
       {
    	   game.main.GameState.showMessage("Vui l\u00F2ng mua t\u1EA1i c\u1EEDa h\u00E0ng", new StoreHintAction(this));
       }
    }

    static GardenScreen getScreen(ItemMenuAction action)
    {
        return action.screen;
    }
}
