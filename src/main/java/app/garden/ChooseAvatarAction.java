package app.garden;

import app.garden.main.GameCanvas;

public final class ChooseAvatarAction implements Action {

   private final Owner2 owner;


   ChooseAvatarAction(Owner2 owner) {
      this.owner = owner;
   }

   /**
    * Asks before opening the avatar store; the confirm action reaches the owner via this action.
    */
   public final void execute() {
      GameCanvas.showConfirm("Bạn sẽ vào kho avatar và chọn avatar để thay?", new ConfirmAvatarAction(this));
   }

   static Owner2 getOwner(ChooseAvatarAction action) {
      return action.owner;
   }
}
