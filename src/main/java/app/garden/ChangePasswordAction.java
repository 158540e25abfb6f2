/*
 * Validates the three change-password fields of its screen. Only when every check passes does it
 * show a confirmation message whose action carries the old and new passwords. The checks run in a
 * fixed order: new password length, then the old password against the stored hash, then the
 * confirmation match. The first check that fails shows its own message and returns.
 */
package app.garden;

import game.SubmitPasswordChangeAction;

import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

public final class ChangePasswordAction implements Action {

   private final ChangePasswordScreen parent;


   ChangePasswordAction(ChangePasswordScreen screen) {
      this.parent = screen;
   }

   public final void execute() {
      // All three inputs are trimmed, so surrounding spaces neither count toward the length nor
      // break the match.
      String oldPass = ChangePasswordScreen.getFields(this.parent)[0].getText().trim();
      String newPass = ChangePasswordScreen.getFields(this.parent)[1].getText().trim();
      String confirm = ChangePasswordScreen.getFields(this.parent)[2].getText().trim();
      // The message asks for more than 5 characters, so 5 or fewer are refused.
      if(newPass.length() <= 5) {
         GameCanvas.showMessage("M\u1eadt kh\u1ea9u ph\u1ea3i nhi\u1ec1u h\u01a1n 5 k\u00ed t\u1ef1");
         return;
      }

      // The old password is checked locally: its hash must equal the value held in the player's
      // subtitle field.
      if(!SkyGardenMidlet.m_myPlayerInfo.subtitle.equals(PasswordHasher.hash(oldPass))) {
         GameCanvas.showMessage("M\u1eadt kh\u1ea9u c\u0169 kh\u00f4ng ch\u00ednh x\u00e1c");
         return;
      }

      if(!newPass.equals(confirm)) {
         GameCanvas.showMessage("M\u1eadt kh\u1ea9u nh\u1eadp l\u1ea1i kh\u00f4ng kh\u1edbp");
         return;
      }

      GameCanvas.showMessage("B\u1ea1n ch\u1eafc ch\u1eafn mu\u1ed1n thay \u0111\u1ed5i m\u1eadt kh\u1ea9u ?. M\u1ed9t tin nh\u1eafn k\u1ebft qu\u1ea3 s\u1ebd tr\u1ea3 v\u1ec1 cho b\u1ea1n.", new SubmitPasswordChangeAction(this, oldPass, newPass));
   }

   static ChangePasswordScreen getParent(ChangePasswordAction action) {
      return action.parent;
   }
}
