package game;

import app.garden.Action;

public final class ScreenResetAction implements Action
    {

        private final GardenScreen screen;

        ScreenResetAction(GardenScreen gardenScreen)
        {
            this.screen = gardenScreen;
        }

        public final void execute()
        {
            screen.openItemMenu();
        }
    }
