package game;

import app.garden.Action;

   public final class WarehouseSelectAction implements Action 
    {

        private final GardenScreen screen;
        private app.garden.GameState farm;
        public WarehouseSelectAction(app.garden.GameState farm)
        {
            this((GardenScreen) null);
            this.farm = farm;
        }

        WarehouseSelectAction(GardenScreen gardenScreen)
        {
            this.screen = gardenScreen;
        }

        public final void execute()
        {
            // When built with a GameState, the avatar is changed there. Otherwise the GardenScreen
            // is asked, so it must then be non-null.
            if (farm != null) { farm.changeAvatar(); return; }
           screen.askChangeAvatar();
        }
    }
