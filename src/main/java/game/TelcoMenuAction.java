package game;

import app.garden.Action;
import java.util.Vector;

/**
 * Opens a carrier picker that writes the chosen name into field 2 of the recharge form.
 */
public final class TelcoMenuAction implements Action
{

    private final RechargeCardScreen service;

    TelcoMenuAction(RechargeCardScreen screen)
    {
        service = screen;
    }

    public final void execute()
    {
        // Entries are added in reverse creation order, so Mobiphone is listed first and FPT last.
        Vector v = new Vector();
        MenuItem m7 = new MenuItem("FPT", new SelectFptAction(this));
        MenuItem m6 = new MenuItem("VTC", new SelectVtcAction(this));
        MenuItem m5 = new MenuItem("Viettel", new SelectViettelAction(this));
        MenuItem m4 = new MenuItem("Vinaphone", new SelectVinaphoneAction(this));
        MenuItem m3 = new MenuItem("Mobiphone", new SelectMobiphoneAction(this));
        v.addElement(m3);
        v.addElement(m4);
        v.addElement(m5);
        v.addElement(m6);
        v.addElement(m7);
        app.garden.main.GameCanvas.popupMenu.show(v, 1);
    }

    /**
     * Static accessor that lets the carrier select actions reach the form.
     */
    static RechargeCardScreen getService(TelcoMenuAction action)
    {
        return action.service;
    }
}
