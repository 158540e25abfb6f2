package game;

import app.garden.Action;

public final class ResetAndCloseAction
    implements Action
{

    ResetAndCloseAction(GardenScreen garden)
    {
    }

    public final void execute()
    {
        // Sends 0 before closing the screen.
        PacketSender.getInstance().sendCloudFloor(0);
        app.garden.main.GameCanvas.closeDialog();
    }
}
