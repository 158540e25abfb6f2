package app.garden;

import game.AgreeDialogAction;
import game.BaseScreen;
import game.GenderPickAction;
import game.ProfileSaveAction;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import app.garden.main.GameCanvas;

/**
 * The player's own profile ("Cá Nhân"), drawn over the screen that opened it: full name, status
 * line, mobile, gender and whether friend requests are accepted. "Lưu" sends it (-53), "Đổi
 * avatar" goes through the warehouse's avatar tab and comes back here.
 */
public final class ProfileScreen extends BaseScreen {

    private static ProfileScreen instance;
    /** The warehouse opens on its avatar tab. */
    public boolean avatarMode;
    /** The warehouse was opened from here: closing it comes back (save). */
    public boolean returnFromWarehouse;
    /** The fields hold edits that refresh must keep. */
    public boolean edited;
    public String name = "";
    public String fullName = "";
    public String statusLine = "";
    public String mobile = "";
    public int gender;
    /** 1: friend requests are declined ("Không Đồng ý"). */
    public int friendRequestMode;
    private Card[] fields = new Card[5];
    private String[] labels = new String[]{"Tên", "Trạng thái", "Mobile", "Giới tính", "Kết bạn"};
    private int selected;
    private BaseScreen parent;
    private Button menuButton;
    private Button closeButton;
    private Button genderButton;
    private Button agreeButton;

    public static ProfileScreen getInstance() {
        if (instance == null) {
            instance = new ProfileScreen();
        }
        return instance;
    }

    private ProfileScreen() {
        this.width = GameCanvas.panelWidth;
        this.x = (GameCanvas.screenWidth - this.width) / 2;
        // Five rows of itemHeight + 4, plus 40 for the title and margins.
        this.height = 5 * (itemHeight + 4) + 10 + 30;
        this.y = (GameCanvas.screenHeight - this.height) / 2;
        // Rows start 15 pixels below the top edge, shifted by half a field height.
        int rowY = this.y + 15 + (itemHeight + 2) / 2;
        for (int i = 0; i < 5; i++) {
            this.fields[i] = new Card();
            this.fields[i].x = this.x + 70;
            this.fields[i].y = rowY;
            this.fields[i].width = this.width - 80;
            this.fields[i].height = itemHeight + 2;
            // Only the mobile field (index 2) gets input mode 1; the others get 0.
            this.fields[i].setInputMode(i == 2 ? 1 : 0);
            rowY += itemHeight + 4;
        }
        // Any stored value other than 1 counts as accepting friend requests.
        this.friendRequestMode = Util.loadByte("addFriendStatus") == 1 ? 1 : 0; // -1: never saved
        Vector items = new Vector();
        items.addElement(new Button("Lưu", new ProfileSaveAction(this)));
        items.addElement(new Button("Đổi avatar", new ChooseAvatarAction(this)));
        items.addElement(new Button("Hủy", new DiscardEditsAction(this)));
        this.menuButton = new Button("Menu", new ShowMenuAction(items, 0));
        // Close leaves edited as it is; show resets it, so edits are only dropped when the profile
        // is shown again.
        this.closeButton = new Button("Đóng", new Action() {
            public void execute() {
                ProfileScreen.this.close();
            }
        });
        this.genderButton = new Button("Chọn", new GenderPickAction(this));
        this.agreeButton = new Button("Chọn", new AgreeDialogAction(this));
    }

    /** Opens a popup of buttons above one soft key. */
    private static final class ShowMenuAction implements Action {
        private final Vector items;
        private final int side;

        ShowMenuAction(Vector items, int side) {
            this.items = items;
            this.side = side;
        }

        public void execute() {
            GameCanvas.popupMenu.show(this.items, this.side);
        }
    }

    /** Shows the profile of the player over the current screen. */
    public final void show(PlayerInfo player) {
        this.name = player.name;
        // Clearing edited makes refresh reload every field from the stored profile.
        this.edited = false;
        // Showing it again while already open keeps the original parent, so close never returns to
        // this screen.
        if (GameCanvas.currentScreen != this) {
            this.parent = GameCanvas.currentScreen;
        }
        this.refresh();
    }

    /** Back from the warehouse: the profile opens again. */
    public final void reopen(PlayerInfo player) {
        this.returnFromWarehouse = false;
        this.avatarMode = false;
        this.show(player);
    }

    /** Fields from the stored profile unless they hold edits, then this screen takes the keys. */
    public final void refresh() {
        // While edited is set, the typed text survives a refresh, such as after coming back from
        // the warehouse.
        if (!this.edited) {
            this.fields[0].setText(this.fullName);
            this.fields[1].setText(this.statusLine);
            this.fields[2].setText(this.mobile);
            this.fields[3].setText(this.gender == 1 ? "Nữ" : "Nam");
            this.fields[4].setText(this.friendRequestMode == 1 ? "Không Đồng ý" : "Đồng ý");
        }
        this.leftKey = this.menuButton;
        this.centerKey = this.closeButton;
        // Focus stays on the last selected field across openings, because selected is never reset.
        this.focus(this.selected);
        this.onEnter();
    }

    public final void close() {
        this.leftKey = null;
        this.rightKey = null;
        this.centerKey = null;
        // All three soft keys are cleared before the parent takes the keys back.
        this.parent.onEnter();
    }

    /** The fields as ProfileSaveAction reads them: 0 name, 1 status, 2 mobile, 3 gender, 4 agree. */
    public static Card[] getFields(ProfileScreen screen) {
        return screen.fields;
    }

    private void focus(int field) {
        this.selected = field;
        for (int i = 0; i < this.fields.length; i++) {
            this.fields[i].focused = i == field;
        }
        // Gender and agreement get a menu button on the right soft key; the text fields use their
        // own command.
        this.rightKey = field == 3 ? this.genderButton : field == 4 ? this.agreeButton : this.fields[field].command;
    }

    public final void updateScreen() {
        this.parent.updateScreen();
        for (int i = 0; i < this.fields.length; i++) {
            this.fields[i].update();
        }
    }

    public final void handleInput() {
        if (GameCanvas.pointerPressed) {
            for (int i = 0; i < this.fields.length; i++) {
                Card card = this.fields[i];
                // If a tap hits more than one field, the last one in order wins.
                if (GameCanvas.hitTest(card.x, card.y, card.width, card.height)) {
                    this.focus(i);
                }
            }
        }
        if (GameCanvas.keys[2] || GameCanvas.keys[8]) {
            // Adding length - 1 steps back without a negative modulo: from 0 with five fields, (0
            // + 4) % 5 = 4.
            this.focus((this.selected + (GameCanvas.keys[2] ? this.fields.length - 1 : 1)) % this.fields.length);
            // The keys are cleared so one press moves the focus by only one field.
            GameCanvas.clearKeys();
        }
        super.handleInput();
    }

    public final void keyPressed(int key) {
        // Gender and agreement are chosen from a menu, not typed.
        if (this.selected < 3) {
            this.fields[this.selected].handleKey(key);
            // edited is set for any key sent to a text field, even one that leaves the text
            // unchanged.
            this.edited = true;
        }
        super.keyPressed(key);
    }

    public final void paint(Graphics g) {
        this.parent.paint(g);
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        // The clip keeps the labels and fields inside the panel; it is not restored afterwards.
        g.setClip(this.x, this.y, this.width, this.height);
        Dialog.drawBox(g, this.x, this.y, this.width, this.height, 14830356, 5512199, 0);
        Draw.drawString(g, "Cá Nhân", this.x + this.width / 2, this.y + 5, 16711680, 2);
        for (int i = 0; i < this.fields.length; i++) {
            Draw.drawString(g, this.labels[i], this.x + 5, this.fields[i].y + 2, 16776960, 0);
            this.fields[i].paint(g);
        }
        super.paint(g);
    }
}
