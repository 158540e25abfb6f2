package app.garden;

import game.ListEntry;

import java.util.Vector;

/**
 * A quest ("Nhiệm vụ") or the daily quest: its requirement rows (ProgressItem, "have / need")
 * and then its reward rows, shown in the list panel under the quest's title, with the quest's own
 * buttons ("Nhận nhiệm vụ", "Cứu trợ") beside "Đóng".
 */
public final class QuestScreen {

    private static QuestScreen instance;

    public static QuestScreen getInstance() {
        if (instance == null) {
            instance = new QuestScreen();
        }
        return instance;
    }

    /** The three numbers of the reply (quest id and counters) are not shown by this screen. */
    public final void show(String title, Vector rewards, Vector tasks, int questId, int first, int second, Button left, Button right) {
        // Only ListEntry elements become rows: requirement rows first, then reward rows.
        Vector rows = new Vector();
        for (int i = 0; tasks != null && i < tasks.size(); i++) {
            if (tasks.elementAt(i) instanceof ListEntry) rows.addElement(tasks.elementAt(i));
            if (tasks.elementAt(i) instanceof ProgressItem) {
                ProgressItem row = (ProgressItem) tasks.elementAt(i);
                // The "have" count is refreshed from the own stock on every show, so it matches
                // the current stock.
                row.currentValue = held(row.category, row.itemId);
            }
        }
        for (int i = 0; rewards != null && i < rewards.size(); i++) {
            if (rewards.elementAt(i) instanceof ListEntry) rows.addElement(rewards.elementAt(i));
        }
        ListScreen panel = ListScreen.getInstance();
        panel.setItems(rows);
        panel.show(title, left, right);
    }

    /** How many of the item the own stock holds: what a requirement row is ticked against. */
    static int held(int category, int itemId) {
        Session session = Session.getInstance();
        // Indexed by category. Slot 6 is null, so category 6 always counts 0 held, and so does any
        // category outside 0..7.
        Vector[] stocks = {session.flowerStock, session.potStock, session.animalStock, session.toyStock, session.wormStock, session.fertilizerStock, null, session.avatarStock};
        Vector stock = category >= 0 && category < stocks.length ? stocks[category] : null;
        for (int i = 0; stock != null && i < stock.size(); i++) {
            ItemCard entry = (ItemCard) stock.elementAt(i);
            // The first stock entry with this itemId decides the count.
            if (entry.itemId == itemId) return entry.quantity;
        }
        return 0;
    }
}
