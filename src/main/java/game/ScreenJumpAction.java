package game;

   public final class ScreenJumpAction implements Action 
    {

        private final GardenScreen screen;

        ScreenJumpAction(GardenScreen gardenScreen)
        {
            this.screen = gardenScreen;
        }

        public final void perform()
        {
           screen.askBuyAvatar();
        }
    }
