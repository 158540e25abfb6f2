package game;

import app.garden.Action;

   public final class ScreenJumpAction implements Action 
    {

        private final GardenScreen screen;

        ScreenJumpAction(GardenScreen gardenScreen)
        {
            this.screen = gardenScreen;
        }

        public final void execute()
        {
           screen.askBuyAvatar();
        }
    }
