/*
 * Opens a popup that lists five card providers. Each entry is wired to an action that writes the
 * provider's name into the recharge screen's third field. The selection actions reach that screen
 * through getScreen, so this action keeps the screen it was built with.
 */
package game;

import app.garden.Action;
import java.util.Vector;

public final class TelcoMenuAction implements Action
{

    private final RechargeCardScreen screen;

    TelcoMenuAction(RechargeCardScreen screen)
    {
        this.screen = screen;
    }

    public final void execute()
    {
        Vector v = new Vector();
        MenuItem fpt = new MenuItem("FPT", new SelectFptAction(this));
        MenuItem vtc = new MenuItem("VTC", new SelectVtcAction(this));
        MenuItem viettel = new MenuItem("Viettel", new SelectViettelAction(this));
        MenuItem vinaphone = new MenuItem("Vinaphone", new SelectVinaphoneAction(this));
        MenuItem mobiphone = new MenuItem("Mobiphone", new SelectMobiphoneAction(this));
        // The vector order is Mobiphone, Vinaphone, Viettel, VTC, FPT, which differs from the
        // order the items were created in.
        v.addElement(mobiphone);
        v.addElement(vinaphone);
        v.addElement(viettel);
        v.addElement(vtc);
        v.addElement(fpt);
        app.garden.main.GameCanvas.popupMenu.show(v, 1);
    }

    static RechargeCardScreen getScreen(TelcoMenuAction action)
    {
        return action.screen;
    }
}
