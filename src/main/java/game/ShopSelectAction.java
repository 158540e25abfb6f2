package game;

import app.garden.Action;

public final class ShopSelectAction implements Action
    {

        private final GardenScreen screen;
        private app.garden.GameState farm;
        /**
         * This form leaves screen null, so execute must take the farm branch.
         */
        public ShopSelectAction(app.garden.GameState farm)
        {
            this((GardenScreen) null);
            this.farm = farm;
        }

        ShopSelectAction(GardenScreen gardenScreen)
        {
            this.screen = gardenScreen;
        }

        public final void execute()
        {
            // A non-null farm always wins; the item menu opens only without one.
            if (farm != null) { farm.buySelectedItem(); return; }
            screen.openItemMenu();
        }
    }
