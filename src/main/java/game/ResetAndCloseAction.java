package game;

// Referenced classes of package game:
//            Action, GardenScreen, PacketSender

public final class ResetAndCloseAction
    implements Action
{

    ResetAndCloseAction(GardenScreen garden)
    {
    }

    public final void perform()
    {
        // Sends 0 before closing the screen.
        PacketSender.getInstance().sendByteValueF(0);
        game.main.GameState.popScreen();
    }
}
