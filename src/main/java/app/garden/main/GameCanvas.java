package app.garden.main;

import app.garden.Action;
import app.garden.Button;
import app.garden.LoginScreen;
import game.BaseScreen;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The one main canvas: screen geometry, key and pointer state as the screens read them, the current
 * screen, the message/confirm/wait dialog and the popup menu, and the frame loop that drives them.
 */
public final class GameCanvas extends Canvas implements Runnable {

    /**
     * Set by the constructor; there is one canvas, reached here by the MIDlet and cleanup.
     */
    public static GameCanvas instance;
    public static int screenWidth;
    public static int screenHeight;
    public static int halfWidth;
    public static int halfHeight;
    public static int panelWidth;
    public static int bottomMargin;
    public static int leftMargin;
    public static int rightEdge;

    // 2 up, 4 left, 5 fire, 6 right, 8 down, 0..9 digits, 12 left soft key, 13 right soft key
    public static boolean[] keys = new boolean[14];
    /** The number keys alone (keys[] also holds 2/4/5/6/8 for the arrows and fire): the shop's and warehouse's tab keys. */
    public static boolean[] numberKeys = new boolean[10];
    public static boolean pointerPressed;
    public static boolean pointerReleased;
    public static int pointerX;
    public static int pointerY;
    public static int lastPointerY;

    public static BaseScreen currentScreen;
    public static LoginScreen loginScreen;
    public static final PopupMenu popupMenu = new PopupMenu();
    public static final MessageBox dialog = new MessageBox();
    /** Scroll state of the grid and list screens (shop, warehouse, list panel). */
    public static final game.ListScroller viewport = new game.ListScroller();
    public static boolean dragging;
    public static int dragStartX;
    public static int dragStartY;

    private boolean running = true;

    public GameCanvas() {
        instance = this;
        setFullScreenMode(true);
        screenWidth = getWidth();
        screenHeight = getHeight();
        halfWidth = screenWidth >> 1;
        halfHeight = screenHeight >> 1;
        // The panel is the screen less 20 px, capped at 200: a 176 px screen gives 156, and a 240
        // px screen gives 200.
        panelWidth = screenWidth - 20 > 200 ? 200 : screenWidth - 20;
        bottomMargin = 0;
        leftMargin = 0;
        rightEdge = screenWidth;
    }

    public final void start() {
        new Thread(this).start();
    }

    /**
     * A step that throws is printed and the loop carries on, so one bad frame does not stop the
     * game.
     */
    public final void run() {
        while (this.running) {
            long started = System.currentTimeMillis();
            try {
                step();
            } catch (Exception e) {
                e.printStackTrace();
            }
            repaint();
            serviceRepaints();
            // Sleeps out the rest of a 50 ms frame, but never less than 5 ms. A 30 ms frame sleeps
            // 20 ms; a 70 ms frame still sleeps 5.
            long rest = 50 - (System.currentTimeMillis() - started);
            try {
                Thread.sleep(rest > 5 ? rest : 5);
            } catch (InterruptedException e) {
            }
        }
    }

    /** One frame: the top-most of dialog, popup menu and screen takes the input, then the screen animates. */
    final synchronized void step() {
        // Only one layer takes input each frame: the dialog over the menu over the screen.
        if (dialog.visible) dialog.handleInput();
        else if (popupMenu.visible) popupMenu.handleInput();
        else if (currentScreen != null) currentScreen.handleInput();
        viewport.update();
        if (currentScreen != null) currentScreen.updateScreen();
        // Keys and pointer flags last exactly one step, so they must be read in handleInput or
        // updateScreen. dragging is not cleared here.
        clearKeys();
        pointerPressed = false;
        pointerReleased = false;
    }

    /**
     * Synchronized with step, so a frame is never painted while its state is half updated.
     */
    protected final synchronized void paint(Graphics g) {
        if (currentScreen != null) currentScreen.paint(g);
        // Undoes any translate and clip the screen left, so the menu and dialog draw in screen
        // coordinates on top.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(0, 0, screenWidth, screenHeight);
        popupMenu.paint(g);
        dialog.paint(g);
    }

    protected final synchronized void keyPressed(int keyCode) {
        int index = keyIndex(keyCode);
        // Digits 2, 4, 5, 6 and 8 share slots with the arrows and fire, so pressing 2 also reads
        // as up.
        if (index >= 0) keys[index] = true;
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) numberKeys[keyCode - KEY_NUM0] = true;
        // While a dialog or menu is open, the screen's own key handler is skipped.
        if (currentScreen != null && !dialog.visible && !popupMenu.visible) currentScreen.keyPressed(keyCode);
    }

    private int keyIndex(int keyCode) {
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) return keyCode - KEY_NUM0;
        // These two codes fill the soft-key slots, 12 for -6 and 13 for -7.
        if (keyCode == -6) return 12;
        if (keyCode == -7) return 13;
        switch (getGameAction(keyCode)) {
            case UP: return 2;
            case LEFT: return 4;
            case FIRE: return 5;
            case RIGHT: return 6;
            case DOWN: return 8;
        }
        return -1;
    }

    protected final synchronized void pointerPressed(int x, int y) {
        // Keeps the Y of the previous press before it is overwritten.
        lastPointerY = pointerY;
        pointerX = x;
        pointerY = y;
        pointerPressed = true;
    }

    protected final synchronized void pointerReleased(int x, int y) {
        pointerX = x;
        pointerY = y;
        pointerReleased = true;
    }

    public static void clearKeys() {
        for (int i = 0; i < keys.length; i++) keys[i] = false;
        for (int i = 0; i < numberKeys.length; i++) numberKeys[i] = false;
    }

    /**
     * Half-open box: a point on the right or bottom edge is outside.
     */
    public static boolean hitTest(int x, int y, int w, int h) {
        return pointerX >= x && pointerX < x + w && pointerY >= y && pointerY < y + h;
    }

    public static void showMessage(String text) {
        showMessage(text, null);
    }

    /** A message with one "OK" button; the action, if any, runs after the dialog closes. */
    public static void showMessage(String text, Action onOk) {
        Vector buttons = new Vector();
        buttons.addElement(new Button("OK", onOk));
        dialog.show(text, buttons);
    }

    /**
     * Only the yes button carries the action; no simply closes the dialog.
     */
    public static void showConfirm(String text, Action onYes) {
        Vector buttons = new Vector();
        buttons.addElement(new Button("Có", onYes));
        buttons.addElement(new Button("Không", null));
        dialog.show(text, buttons);
    }

    public static void showMenu(String title, Vector buttons) {
        dialog.show(title, buttons);
    }

    /**
     * No buttons: MessageBox ignores all input, so this stays up until closeDialog or refresh.
     */
    public static void showWait(String text) {
        dialog.show(text, new Vector());
    }

    public static void closeDialog() {
        dialog.visible = false;
    }

    /**
     * The drag start is the last press or move position seen before the first drag event.
     */
    protected final synchronized void pointerDragged(int x, int y) {
        if (!dragging) {
            dragStartX = pointerX;
            dragStartY = pointerY;
        }
        dragging = true;
        pointerX = x;
        pointerY = y;
    }

    /** The first and one-past-last visible row (x, y) of a list scrolled by scroll pixels. */
    public static app.garden.Range visibleRange(int scroll, int rowHeight, int count, int columns, int viewHeight) {
        // Example: scroll 45, rows 20 px high, 2 columns, view 60 px tall, 10 items. Rows 2 to 6
        // become items 4 to 12, clamped to 10. The +1 covers a partly shown row.
        int first = scroll / rowHeight;
        if (first < 0) first = 0;
        int last = (scroll + viewHeight) / rowHeight + 1;
        first *= columns;
        last *= columns;
        if (last > count) last = count;
        // Scrolled past the end, the range is empty rather than inverted.
        if (first > last) first = last;
        return new app.garden.Range(first, last);
    }

    /** The quest-complete box: quest number, gold, dina, experience and the reward items, closed by ok. */
    public static void showQuestReward(short quest, short gold, short dina, short exp, Vector items, Button ok) {
        // Every element of items must be an ItemCard.
        StringBuffer text = new StringBuffer("Ho\u00e0n th\u00e0nh nhi\u1ec7m v\u1ee5 " + quest + ": +" + gold + " Gold +" + dina + " Dina +" + exp + " kinh nghi\u1ec7m");
        for (int i = 0; i < items.size(); i++) {
            app.garden.ItemCard item = (app.garden.ItemCard) items.elementAt(i);
            text.append(", ").append(item.name).append("(").append(item.quantity).append(")");
        }
        Vector buttons = new Vector();
        buttons.addElement(ok);
        dialog.show(text.toString(), buttons);
    }

    /** Takes away the wait dialog and any menu once the screen asked for is in place. */
    public static void refresh() {
        closeDialog();
        popupMenu.visible = false;
    }

    /** Back to the current screen after a notice: nothing may stay on top of it. */
    public static void goBack() {
        // Also drops any key state still set from the press that closed the notice.
        refresh();
        clearKeys();
    }

    /** Before the MIDlet hands the phone to the browser and quits: the frame loop stops. */
    public static void cleanup() {
        // The loop ends after its current frame; the thread is not interrupted.
        if (instance != null) instance.running = false;
    }
}
