/*
 * Closes the dialog, asks the platform to open the portal page, then shuts the app down. If the
 * platform cannot handle the request, the exception is printed and the exit calls are skipped.
 */
package app.garden;

import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

import javax.microedition.io.ConnectionNotFoundException;

public final class OpenPortalAction implements Action {

   private final Action owner;


   public OpenPortalAction(Action owner) {
      this.owner = owner;
   }

   public final void execute() {
      try {
         GameCanvas.closeDialog();
         SkyGardenMidlet.instance.platformRequest("http://m.gameportal.example");
         LoginScreen.exitApp();
         SkyGardenMidlet.instance.notifyDestroyed();
      } catch (ConnectionNotFoundException e) {
         e.printStackTrace();
      }
   }
}
