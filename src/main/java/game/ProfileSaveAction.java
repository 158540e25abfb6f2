/*
 * Checks the five ProfileScreen fields before saving. Name, status and phone are trimmed; gender
 * and agreement become 0 or 1 by exact match against fixed labels, and any other text gives 0.
 * Nothing is sent when all five equal the screen's current values. Limits of 128, 11 and 256
 * characters are then checked in that order, and each failure shows a message and stops. Only when
 * all pass does a confirmation carry the values to SendProfileAction.
 */
package game;

import app.garden.Action;
import app.garden.SendProfileAction;
import app.garden.ProfileScreen;
import app.garden.main.GameCanvas;

public final class ProfileSaveAction implements Action {

	private final ProfileScreen host;

	public ProfileSaveAction(ProfileScreen profileScreen) {
		host = profileScreen;
	}

	@Override
	public final void execute() {
		String name = ProfileScreen.getFields(host)[0].getText().trim();
		String status = ProfileScreen.getFields(host)[1].getText().trim();
		String phone = ProfileScreen.getFields(host)[2].getText().trim();
		int nGender = ProfileScreen.getFields(host)[3].getText().trim().equals("Nữ") ? 1 : 0;
		int agree = ProfileScreen.getFields(host)[4].getText().trim().equals("Không Đồng ý") ? 1
				: 0;
		if (((host.fullName.equals(name))
				&& (host.statusLine.equals(status))
				&& (host.mobile.equals(phone)) && (host.gender == nGender))
				&& (host.friendRequestMode == agree)) {
			GameCanvas.showMessage("Không có thông tin nào thay đổi");
			return;
		}
		if (name.length() > 128) {
			GameCanvas.showMessage("Tên không dài quá 128 kí tự");
			return;
		}
		if (phone.length() > 11) {
			GameCanvas.showMessage("Số mobile không hợp lệ");
			return;
		}
		if (status.length() > 256) {
			GameCanvas.showMessage("Dòng trạng thái không dài quá 256 kí tự");
			return;
		}
		GameCanvas.showConfirm(
				"Bạn thực sự muốn thay đổi thông tin cá nhân",
				new SendProfileAction(this, name, status, phone, nGender,
						agree));
	}

	public static ProfileScreen getHost(ProfileSaveAction profileSaveAction) {
		return profileSaveAction.host;
	}

}
