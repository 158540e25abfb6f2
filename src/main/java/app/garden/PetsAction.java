package app.garden;

/**
 * "Vật nuôi": lists the player's animals with their hunger; "Cho ăn" feeds the selected one (the
 * reply lands in GameState.feedBirds).
 */
public final class PetsAction implements Action {

    private final DecorMenuAction menu;
    private final boolean feed;

    public PetsAction(DecorMenuAction menu) {
        this(menu, false);
    }

    PetsAction(DecorMenuAction menu, boolean feed) {
        this.menu = menu;
        this.feed = feed;
    }

    public final void execute() {
        // In feed mode no list is built; the action only sends the selected animal.
        if (this.feed) {
            // The selected list item must be an Animal, because the list below is filled with the
            // owner's animals.
            Animal animal = (Animal) ListScreen.getInstance().getSelectedItem();
            // With nothing selected, nothing is sent.
            if (animal != null) {
                PacketSender.getInstance().sendFeedAnimals(animal.id);
            }
            return;
        }
        ListScreen panel = ListScreen.getInstance();
        panel.setItems(DecorMenuAction.getOwner(this.menu).animals);
        // The button carries its own PetsAction with feed set to true.
        panel.show("V\u1eadt nu\u00f4i", null, new Button("Cho \u0103n", new PetsAction(this.menu, true)));
    }
}
