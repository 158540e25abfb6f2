/*
 * Opens a two-button popup of gender choices for a change-password screen. Both select actions
 * receive this menu action, and getParent exposes the screen to them.
 */
package app.garden;

import java.util.Vector;

import app.garden.main.GameCanvas;

public class GenderMenuAction implements Action {

   private final ChangePasswordScreen parent;


   protected GenderMenuAction(ChangePasswordScreen screen) {
      this.parent = screen;
   }

   public void execute() {
      Vector options = new Vector();
      Button maleButton = new Button("Nam", new SelectMaleAction(this));
      options.addElement(maleButton);
      Button femaleButton = new Button("N\u1eef", new SelectFemaleAction(this));
      options.addElement(femaleButton);
      GameCanvas.popupMenu.show(options, 1);
   }

   static ChangePasswordScreen getParent(GenderMenuAction action) {
      return action.parent;
   }
}
