package game;

import app.garden.Action;
import static app.garden.main.GameCanvas.*;

import app.garden.main.SkyGardenMidlet;

public final class SendMessageAction implements Action {

	private final String oldPassword;
	private final String newPassword;
	private final ChangePasswordAction changePassword;

	SendMessageAction(ChangePasswordAction changePasswordAction, String oldPass, String newPass) {
		changePassword = changePasswordAction;
		oldPassword = oldPass;
		newPassword = newPass;
	}

	public final void execute() {
		PacketSender.getInstance().sendChangePassword(
				SkyGardenMidlet.m_myPlayerInfo.username, oldPassword, newPassword);
		ChangePasswordAction.getScreen(changePassword).onExit();
		showWait("Xin ch\u1edd");
	}

}
