/*
 * Sends a password change for the current player's name, with the old and new passwords fixed at
 * construction. It then calls the current screen's onExit and shows a wait message.
 */
package game;

import app.garden.Action;
import static app.garden.main.GameCanvas.*;

import app.garden.main.SkyGardenMidlet;

public final class SubmitPasswordChangeAction implements Action {

	private final String oldPassword;
	private final String newPassword;
	private final Action changePassword;

	public SubmitPasswordChangeAction(Action changePasswordAction, String oldPass, String newPass) {
		changePassword = changePasswordAction;
		oldPassword = oldPass;
		newPassword = newPass;
	}

	public final void execute() {
		PacketSender.getInstance().sendChangePassword(
				SkyGardenMidlet.m_myPlayerInfo.name, oldPassword, newPassword);
		currentScreen.onExit();
		showWait("Xin ch\u1edd");
	}

}
