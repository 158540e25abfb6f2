/*
 * A single shared modal dialog with three text fields for the old password, the new one and its
 * repeat, drawn and updated over whatever screen was current when it opened. `onEnter` remembers
 * that parent screen and binds the soft keys; `updateScreen` and `paint` run the parent first and
 * then this dialog on top; `onExit` unbinds the keys and re-enters the parent. Focus moves between
 * fields by pointer taps or by keys 2 and 8, and typed keys go only to focused fields. Outside
 * actions reach the fields through `getFields` and send results through `sendSms`.
 */
package app.garden;

import game.BaseScreen;
import game.ClassRegistry;

import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

import javax.microedition.lcdui.Graphics;

public final class ChangePasswordScreen extends BaseScreen {

    /**
     * Created lazily by `getInstance`.
     */
    public static ChangePasswordScreen instance;
    private Card[] fields;
    /**
     * Labels are drawn by index next to the field of the same index, so this array must not be
     * longer than `fields`.
     */
    private String[] labels = new String[]{"MK cũ", "MK mới", "Nhập lại"};
    private int fieldWidth;
    private int fieldsX;
    /**
     * Index of the field that keyboard navigation focuses; a pointer tap also updates it.
     */
    private int selected = 0;
    private Button closeButton;
    private Button changePasswordButton;
    /**
     * Set on each `onEnter` and used by `updateScreen`, `paint` and `onExit`, so `onEnter` must
     * run before any of them.
     */
    private BaseScreen parentScreen;

    static {
        ClassRegistry.regClass(26);
        initStatics();
    }


    /**
     * Blanks all three fields on every call, not only on first creation, so each opening starts
     * with empty input.
     */
    public static ChangePasswordScreen getInstance() {
        if (instance == null) {
            instance = new ChangePasswordScreen();
        }

        int count = instance.fields.length;

        for (int i = 0; i < count; ++i) {
            instance.fields[i].setText("");
        }

        return instance;
    }

    /**
     * The right soft key takes the first field's command; the left and center keys take the change
     * and close buttons built in the constructor.
     */
    public final void onEnter() {
        this.parentScreen = GameCanvas.currentScreen;
        this.rightKey = this.fields[0].command;
        this.centerKey = this.closeButton;
        this.leftKey = this.changePasswordButton;
        super.onEnter();
    }

    /**
     * The dialog is centered on screen. Its height holds four item rows with spacing plus 40 px of
     * title and margin. Fields start 70 px in from the left, leaving room for the labels drawn at
     * x + 10.
     */
    public ChangePasswordScreen() {
        this.width = GameCanvas.panelWidth;
        this.x = (GameCanvas.screenWidth - this.width) / 2;
        this.height = itemHeight * 4 + 2 * 4 + 10 + 30;
        this.y = (GameCanvas.screenHeight - this.height) / 2;
        this.fieldWidth = this.width - 80;
        this.fieldsX = this.x + 70;
        // The first row sits 15 px below the top plus half a row; each later row is itemHeight + 4
        // further down.
        int rowY = this.y + 15 + (itemHeight + 2) / 2;
        this.fields = new Card[3];

        for (int i = 0; i < 3; ++i) {
            Card card = (this.fields[i] = new Card());
            card.y = rowY;
            card.width = this.fieldWidth;
            card.height = itemHeight + 2;
            card.setInputMode(2);
            card.focused = false;
            rowY += itemHeight + 4;
        }

        // Only the first field starts focused, which matches the initial `selected` of 0.
        this.fields[0].focused = true;
        this.changePasswordButton = new Button("Đổi mật khẩu", new ChangePasswordAction(this));
        this.closeButton = new Button("Đóng", new ClosePasswordScreenAction(this));
        new Button("Chọn", new GenderMenuAction(this));
    }

    /**
     * The soft keys are cleared and the viewport stopped before control goes back to the screen
     * saved in `onEnter`.
     */
    public final void onExit() {
        this.leftKey = null;
        this.rightKey = null;
        this.centerKey = null;
        GameCanvas.viewport.stop();
        this.parentScreen.onEnter();
    }

    public final void updateScreen() {
        this.parentScreen.updateScreen();

        // Example of the slide, with fieldsX 70 and a field at x 0: the field moves to 35, 53, 62,
        // 66, 68, 69 and then 70.
        for (int i = 0; i < 3; ++i) {
            Card card;
            // Slide each field towards its resting position
            if ((card = this.fields[i]).x != this.fieldsX) {
                // Moves half the remaining distance each frame, rounded up, so the field settles
                // exactly on fieldsX.
                card.x += this.fieldsX - card.x + 1 >> 1;
            }

            card.update();
        }

    }

    public final void handleInput() {
        int count;
        // A tap focuses the field under the pointer and unfocuses every other one, so a tap
        // outside all fields leaves none focused while `selected` keeps its old value.
        if (GameCanvas.pointerPressed) {
            count = this.fields.length;

            for (int i = 0; i < count; ++i) {
                Card card;
                if (GameCanvas.hitTest((card = this.fields[i]).x, card.y, card.width, card.height)) {
                    this.selected = i;
                    card.focused = true;
                    this.rightKey = card.command;
                } else {
                    card.focused = false;
                }
            }
        }

        // Key 2 steps the selection back and key 8 steps it forward, each wrapping around the
        // three fields (0 back to 2, 2 forward to 0).
        if (GameCanvas.keys[2]) {
            this.selected--;
            if (this.selected < 0) {
                this.selected = this.fields.length - 1;
            }
        } else if (GameCanvas.keys[8]) {
            this.selected++;
            if (this.selected >= this.fields.length) {
                this.selected = 0;
            }
        }

        // The keys are cleared here so the base handler does not act on the same press. Focus and
        // the right soft key then follow `selected`.
        if (GameCanvas.keys[2] || GameCanvas.keys[8]) {
            GameCanvas.clearKeys();
            count = this.fields.length;

            for (int i = 0; i < count; ++i) {
                Card card = this.fields[i];
                if (this.selected == i) {
                    card.focused = true;
                    this.rightKey = card.command;
                }

                card.focused = this.selected == i;
            }
        }

        super.handleInput();
    }

    /**
     * Each typed key goes to every focused field before the base screen handles it.
     */
    public final void keyPressed(int key) {
        int count = this.fields.length;

        for (int i = 0; i < count; ++i) {
            if (this.fields[i].focused) {
                this.fields[i].handleKey(key);
            }
        }

        super.keyPressed(key);
    }

    public final void paint(Graphics g) {
        this.parentScreen.paint(g);
        // The translation is reset to zero because the parent's paint may leave it shifted, and
        // the dialog is drawn in absolute screen coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.setClip(this.x, this.y, this.width, this.height);
        Dialog.drawBox(g, this.x, this.y, this.width, this.height, 14830356, 5512199, 0);
        Draw.drawString(g, "Đổi mật khẩu", this.x + this.width / 2, this.y + 5, 16711680, 2);
        int count = this.labels.length;

        for (int i = 0; i < count; ++i) {
            Draw.drawString(g, this.labels[i], this.x + 10, this.fields[i].y + 4, 16776960, 0);
        }

        count = this.fields.length;

        for (int i = 0; i < count; ++i) {
            this.fields[i].paint(g);
        }

        super.paint(g);
    }

    /**
     * The success and failure callbacks are both bound to this screen.
     */
    public final void sendSms(String text, String number) {
        SkyGardenMidlet.sendSMS(text, number, new SendSuccessAction(this), new SendFailedAction(this));
    }

    /**
     * Static accessor that lets the action classes read and write this screen's fields.
     */
    public static Card[] getFields(ChangePasswordScreen screen) {
        return screen.fields;
    }

    public static void initStatics() {
    }

}
