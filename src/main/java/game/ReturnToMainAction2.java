package game;

public final class ReturnToMainAction2 implements Action
{

    ReturnToMainAction2(GardenScreen screen)
    {
    }

    /**
     * Pops the screen and clears the busy flag so input is accepted again.
     */
    public final void perform()
    {
        game.main.GameState.popScreen();
        ScreenManager.getInstance().busy = false;
    }
}
