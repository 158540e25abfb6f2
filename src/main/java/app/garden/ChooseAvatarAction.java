/*
 * Asks for confirmation before going to the avatar store; the confirm action gets this object and
 * reaches the profile screen back through the static getOwner.
 */
package app.garden;

import app.garden.main.GameCanvas;

public class ChooseAvatarAction implements Action {

   private final ProfileScreen owner;


   protected ChooseAvatarAction(ProfileScreen owner) {
      this.owner = owner;
   }

   public void execute() {
      GameCanvas.showConfirm("Bạn sẽ vào kho avatar và chọn avatar để thay?", new ConfirmAvatarAction(this));
   }

   static ProfileScreen getOwner(ChooseAvatarAction action) {
      return action.owner;
   }
}
