package app.garden;

import game.MapItem;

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
        Vector rows = new Vector();
        for (int i = 0; tasks != null && i < tasks.size(); i++) {
            if (tasks.elementAt(i) instanceof MapItem) rows.addElement(tasks.elementAt(i));
        }
        for (int i = 0; rewards != null && i < rewards.size(); i++) {
            if (rewards.elementAt(i) instanceof MapItem) rows.addElement(rewards.elementAt(i));
        }
        InventoryPanel panel = InventoryPanel.getInstance();
        panel.setItems(rows);
        panel.show(title, left, right);
    }
}
