/*
 * An action that writes "Nữ" into the field at index 3 of the screen that owns the gender menu.
 */
package app.garden;

public final class SelectFemaleAction implements Action {
    private final GenderMenuAction owner;


    public SelectFemaleAction(GenderMenuAction owner) {
        this.owner = owner;
    }

    public final void execute() {
        ChangePasswordScreen.getFields(GenderMenuAction.getParent(this.owner))[3].setText("Nữ");
    }
}
