package game;

import app.garden.Action;

   public final class ScreenJumpAction implements Action 
    {

        private final GardenScreen screen;
        private app.garden.GameState farm;
        public ScreenJumpAction(app.garden.GameState farm)
        {
            this((GardenScreen) null);
            this.farm = farm;
        }

        ScreenJumpAction(GardenScreen gardenScreen)
        {
            this.screen = gardenScreen;
        }

        public final void execute()
        {
            if (farm != null) { farm.changeAvatar(); return; }
           screen.askBuyAvatar();
        }
    }
