package game;

public final class ShowTopupCardAction implements Action {
    ShowTopupCardAction(MainMenuAction action) {
    }

    public final void execute() {
        GardenScreen.getInstance();
        GardenScreen.openMission();
    }
}
