package game;

import app.garden.Action;

public final class ScreenResetAction implements Action
    {

        private final GardenScreen screen;
        private app.garden.GameState farm;
        public ScreenResetAction(app.garden.GameState farm)
        {
            this((GardenScreen) null);
            this.farm = farm;
        }

        ScreenResetAction(GardenScreen gardenScreen)
        {
            this.screen = gardenScreen;
        }

        public final void execute()
        {
            if (farm != null) { farm.buySelectedItem(); return; }
            screen.openItemMenu();
        }
    }
