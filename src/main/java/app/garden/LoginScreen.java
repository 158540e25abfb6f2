/*
 * Draws and runs the sign-in screen: a pre-rendered garden backdrop, a drifting cloud, a bouncing
 * logo, and account, password and repeat-password fields that slide in from the left. The
 * constructor builds the backdrop once and restores the remembered account and password. Each
 * frame, updateScreen advances the animations and picks the right soft key, while handleInput and
 * keyPressed move the selection and send typed keys to the focused field. submitLogin,
 * submitRegister and sendForgotPassword check the input, connect, send the client id and then send
 * their own request.
 */
package app.garden;

import game.ClassRegistry;

import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

import game.BamFileSystem;
import game.BaseScreen;
import game.ConfirmExitAction;
import game.ConfirmUpdateAction;
import game.ClearDataAction;
import game.RegisterSmsFailedAction;
import game.LoginSmsFailedAction;
import game.RegisterSmsSentAction;
import game.LoginSmsSentAction;
import game.ShowAboutAction;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LoginScreen extends BaseScreen {
    public static String lastNotice;
    public static String lastTitle;
    public static boolean initialized;
    public Card accountField;
    public Card passwordField;
    public Card repeatField;
    /**
     * Selected row, changed by keys or pointer: 0 is the account field, 1 the password field, 2
     * the remember checkbox, or the repeat field in register mode. Keys wrap it within 0..2.
     */
    private int selectedIndex;
    /**
     * Resting x of all three fields; updateScreen slides them toward it from -fieldsX.
     */
    private int fieldsX;
    /**
     * Resting y of the logo, and the fixed top reference of the background box.
     */
    private int targetY;
    /**
     * Loaded from the stored "oncheck" byte, where 0 means remember.
     */
    boolean rememberMe = false;
    /**
     * Shows the repeat field, hides the checkbox and makes the right key submit a registration.
     */
    boolean registerMode = false;
    /**
     * Hides the password field and checkbox and makes the right key send the forgot-password
     * request.
     */
    boolean fieldsHidden = false;
    private Button loginItem;
    private Button rememberItem;
    private Button registerItem;
    private Button forgotItem;
    public Image backgroundImage;
    /**
     * A single cloud; its type picks both its image and its drift speed.
     */
    private Range[] clouds;
    /**
     * Bounce state: bobOffset is added to titleY, bobPhase is the current step size and bobStep is
     * its sign.
     */
    private int bobPhase = 0;
    private int bobOffset = -40;
    private int bobStep = 1;

    static {
        ClassRegistry.regClass(29);
        initStatics();
    }

    public final void onEnter() {
        // Restarts the entry animation, with the logo 50 px above the top and the fields
        // off-screen to the left.
        this.titleY = -50;
        resetFieldPositions();
        super.onEnter();
    }

    public static void exitApp() {
        SkyGardenMidlet.instance.notifyDestroyed();
    }

    public LoginScreen() {
        this.clouds = new Range[1];
        // Starts at a random x across the width and at a y 20 px below a random point in the upper
        // half.
        this.clouds[0] = new Range(Util.randomInt(GameCanvas.screenWidth), Util.randomInt(GameCanvas.halfHeight) + 20, Math.abs(Util.randomInt(2)) % 3);
        Image bush = BamFileSystem.loadImage(20);
        Image dirt = BamFileSystem.loadImage(31);
        Image cloud = BamFileSystem.loadImage(32);
        Image grass = BamFileSystem.loadImage(40);
        // The height fits the stacked layers exactly: dirt covers the lower half of the grass, the
        // clouds end where the dirt ends, and two bush rows fill the rest. For example, grass 20,
        // dirt 30 and bush 10 give 10 + 30 + 20 = 60, with the bushes at 40..60.
        int bgHeight = (bush.getHeight() << 1) + dirt.getHeight() + grass.getHeight() / 2;
        this.backgroundImage = Image.createImage(GameCanvas.screenWidth, bgHeight);
        Graphics graphics = this.backgroundImage.getGraphics();
        int grassWidth = grass.getWidth();
        for (int x = 0; x < GameCanvas.screenWidth; x += grassWidth) {
            graphics.drawImage(grass, x, 0, 0);
        }
        int y1 = 0 + grass.getHeight() / 2;
        int dirtWidth = dirt.getWidth();
        for (int x = 0; x < GameCanvas.screenWidth; x += dirtWidth) {
            graphics.drawImage(dirt, x, y1, 0);
        }
        // The clouds are bottom-aligned with the dirt strip, so their lower edge meets the first
        // bush row.
        int y2 = y1 + dirt.getHeight() - cloud.getHeight();
        graphics.drawImage(cloud, -10, y2, 0);
        graphics.drawImage(cloud, -10 + cloud.getWidth(), y2, 0);
        graphics.drawImage(cloud, GameCanvas.screenWidth - cloud.getWidth() / 2, y2, 0);
        int y3;
        // baseY marks the top of the bush rows and anchors the three props drawn over them.
        int baseY = y3 = y2 + cloud.getHeight();
        int bushWidth = bush.getWidth();
        for (int row = 0; row < 2; row++) {
            for (int x = 0; x < GameCanvas.screenWidth; x += bushWidth) {
                graphics.drawImage(bush, x, y3, 0);
            }
            y3 += bush.getHeight();
        }
        graphics.drawImage(BamFileSystem.loadImage(36), 20, baseY, 0);
        graphics.drawImage(BamFileSystem.loadImage(45), GameCanvas.halfWidth, baseY - 3, 0);
        graphics.drawImage(BamFileSystem.loadImage(46), GameCanvas.halfWidth / 2, baseY + 3, 0);
        Image fence = BamFileSystem.loadImage(18);
        // The fence row sits 2 px above the image bottom and starts at the left margin rather than
        // at 0.
        int bottomY = bgHeight - fence.getHeight() - 2;
        int fenceWidth = fence.getWidth();
        for (int x = GameCanvas.leftMargin; x < GameCanvas.screenWidth; x += fenceWidth) {
            graphics.drawImage(fence, x, bottomY, 0);
        }
        // The logo comes to rest 70 px above the vertical centre.
        this.targetY = GameCanvas.halfHeight - 70;
        this.titleY = -50;
        int boxWidth;
        // Box width is the screen width minus 30, clamped to 70..99. For a 240 px screen that
        // gives 99, and fieldsX = (141 >> 1) + 20 = 90.
        if ((boxWidth = GameCanvas.screenWidth - 30) < 70) boxWidth = 70;
        if (boxWidth > 99) boxWidth = 99;
        this.fieldsX = (GameCanvas.screenWidth - boxWidth >> 1) + 20;
        // Screens 128 px wide or less use a fixed 80 px box; at 128 px, fieldsX = 24 + 10 = 34.
        if (GameCanvas.screenWidth <= 128) {
            boxWidth = 80;
            this.fieldsX = (GameCanvas.screenWidth - 80 >> 1) + 10;
        }
        this.accountField = new Card();
        // The fields stack around the vertical centre: account above it, password just above it,
        // repeat 19 px below it.
        this.accountField.y = GameCanvas.halfHeight - itemHeight - 10;
        this.accountField.width = boxWidth - 15;
        this.accountField.height = itemHeight + 2;
        this.accountField.focused = true;
        this.accountField.setInputMode(3);
        // These static canvas and MIDlet references are shared by all Card instances.
        Card.midlet = SkyGardenMidlet.instance;
        Card.gameCanvas = GameCanvas.instance;
        this.passwordField = new Card();
        this.passwordField.y = GameCanvas.halfHeight - 5;
        this.passwordField.width = boxWidth - 15;
        this.passwordField.height = itemHeight + 2;
        this.passwordField.focused = false;
        this.passwordField.setInputMode(2);
        this.repeatField = new Card();
        this.repeatField.y = GameCanvas.halfHeight + 19;
        this.repeatField.width = boxWidth - 15;
        this.repeatField.height = itemHeight + 2;
        this.repeatField.focused = false;
        this.repeatField.setInputMode(2);
        // The stored flag is inverted, with 0 meaning remember; submitLogin writes it back on
        // every login.
        if (Util.loadByte("oncheck") == 0) this.rememberMe = true;
        else this.rememberMe = false;
        // Prefills the saved credentials; when remembering is off, submitLogin stores empty
        // strings here.
        this.accountField.setText(Util.loadString("onac"));
        this.passwordField.setText(Util.loadString("onpass"));
        this.resetFieldPositions();
        this.selectedIndex = 0;
        this.loginItem = new Button("Đăng nhập", new SubmitLoginAction(this));
        this.rememberItem = new Button("Nhớ", new ToggleRememberAction(this));
        leftKey = new Button("Menu", new LoginMenuAction(this));
        this.registerItem = new Button("Đăng ký", new SubmitRegisterAction(this));
        this.forgotItem = new Button("Quên mật khẩu", new SendForgotPasswordAction(this));
        // The right key starts as login and the centre key edits the account field, matching
        // selectedIndex 0. updateScreen re-picks the right key every frame.
        this.rightKey = this.loginItem;
        this.centerKey = this.accountField.command;
    }

    protected final void submitRegister() {
        // The checks run in order: all three fields filled, every account character accepted by
        // Card.isValidChar, then matching passwords. The first failure shows a message and nothing
        // is sent.
        if (this.accountField.getText().equals("") || this.passwordField.getText().equals("") || this.repeatField.getText().equals("")) {
            GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
            return;
        }
        char[] accountChars;
        int length = (accountChars = this.accountField.getText().toCharArray()).length;
        for (int i = 0; i < length; ++i) {
            if (!Card.isValidChar(accountChars[i])) {
                GameCanvas.showMessage("Tài khoản không được có ký tự đặt biệt");
                return;
            }
        }
        if (!this.passwordField.getText().equals(this.repeatField.getText())) {
            GameCanvas.showMessage("Mật khẩu không chính xác");
            return;
        }
        // Each server request from this screen connects, then sends the client id, then sends the
        // request itself.
        Connection.getInstance().connect(SkyGardenMidlet.IP, SkyGardenMidlet.PORT);
        PacketSender.getInstance().sendClientIdOrKind(GameConstants.clientId);
        PacketSender.getInstance().sendRegister(this.accountField.getText(), this.passwordField.getText());
    }

    protected final void showMenu() {
        Vector items = new Vector();
        // Register mode offers only the way back to login; exit is always the last entry.
        if (this.registerMode) {
            items.addElement(new Button("Đăng nhập", new LoginModeAction(this)));
        } else {
            items.addElement(new Button("Đăng ký", new RegisterModeAction(this)));
            items.addElement(new Button("Quên mật khẩu", new ForgotPasswordAction(this)));
            items.addElement(new Button("Diễn đàn", new ForumAction(this)));
            items.addElement(new Button("Cập nhật phiên bản", new ConfirmUpdateAction(this)));
            items.addElement(new Button("Xóa dữ liệu", new ClearDataAction(this)));
            items.addElement(new Button("Giới thiệu", new ShowAboutAction(this)));
        }
        items.addElement(new Button("Thoát", new ConfirmExitAction(this)));
        GameCanvas.popupMenu.show(items, 0);
    }

    protected final void submitLogin() {
        if (this.accountField.getText().length() == 0 || this.passwordField.getText().length() == 0) {
            GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
            return;
        }
        // The wait message is raised before connecting, so it stays up through the login exchange.
        GameCanvas.showWait("Xin chờ");
        Connection.getInstance().connect(SkyGardenMidlet.IP, SkyGardenMidlet.PORT);
        PacketSender.getInstance().sendClientIdOrKind(GameConstants.clientId);
        PacketSender.getInstance().sendLogin(this.accountField.getText(), this.passwordField.getText(), SkyGardenMidlet.version);
        // The remember choice is saved after the login is sent; turning it off also clears the
        // stored account and password.
        if (this.rememberMe) {
            Util.saveByte("oncheck", 0);
            Util.saveString("onac", GameCanvas.loginScreen.accountField.getText());
            Util.saveString("onpass", GameCanvas.loginScreen.passwordField.getText());
        } else {
            Util.saveByte("oncheck", 1);
            Util.saveString("onac", "");
            Util.saveString("onpass", "");
        }
    }

    public final void updateScreen() {
        // Each field closes half its gap per frame, and the +1 rounds the step up so the last
        // pixel closes. From -90 to 90 the steps are 90, 45, 23, 11, 6, 3, 1, 1.
        if (this.accountField.x != this.fieldsX) this.accountField.x += (this.fieldsX - this.accountField.x + 1) >> 1;
        if (this.passwordField.x != this.fieldsX) this.passwordField.x += (this.fieldsX - this.passwordField.x) >> 1;
        if (this.repeatField.x != this.fieldsX) this.repeatField.x += (this.fieldsX - this.repeatField.x + 1) >> 1;
        this.accountField.update();
        this.passwordField.update();
        // The repeat field updates only in register mode, the only mode that paints it.
        if (this.registerMode) this.repeatField.update();
        // The logo moves half its remaining distance toward targetY each frame.
        if (this.targetY != this.titleY) this.titleY += (this.targetY - this.titleY) >> 1;
        // Right key priority: forgot-password when the fields are hidden, then register, then the
        // remember toggle on row 2, otherwise login.
        if (this.fieldsHidden) this.rightKey = this.forgotItem;
        else if (this.registerMode) this.rightKey = this.registerItem;
        else if (this.selectedIndex == 2) {
            this.rightKey = this.rememberItem;
            // The label offers the opposite of the current state: "Không" while remembering, "Nhớ"
            // while not.
            if (this.rememberMe) this.rightKey.label = "Không";
            else this.rightKey.label = "Nhớ";
        } else this.rightKey = this.loginItem;
        // logo bounce: falls in, reverses and damps until the phase runs out
        if (this.bobPhase >= 0) {
            // Starting from offset -40, step 1 and phase 0, the offset runs -40, -38, -34, -28,
            // -20, -10, 2. The overshoot flips the step and cuts the phase from 14 to 10, so the
            // logo rises back to -28 before it falls again.
            this.bobOffset += this.bobStep * this.bobPhase;
            this.bobPhase += this.bobStep << 1;
            if (this.bobPhase <= 0) this.bobStep = -this.bobStep;
            if (this.bobOffset > 0) {
                this.bobStep = -this.bobStep;
                this.bobPhase -= 4;
            }
        }
        Range cloud = this.clouds[0];
        // Faster types drift further per frame (type + 1 px); once past -50 the cloud re-enters 20
        // px beyond the right edge with a new height and type.
        cloud.x -= cloud.type + 1;
        if (cloud.x < -50) {
            cloud.x = GameCanvas.screenWidth + 20;
            cloud.y = Util.randomInt(GameCanvas.halfHeight) + 20;
            cloud.type = Math.abs(Util.randomInt(2)) % 2;
        }
    }

    public final void paint(Graphics graphics) {
        graphics.setColor(4371711);
        graphics.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        // The backdrop is bottom-aligned just above the bottom margin, and the solid fill shows as
        // sky above it.
        graphics.drawImage(this.backgroundImage, 0, GameCanvas.screenHeight - this.backgroundImage.getHeight() - GameCanvas.bottomMargin, 0);
        Range cloud = this.clouds[0];
        graphics.drawImage(SpriteBank.instance.cloudImages[cloud.type], cloud.x, cloud.y, Graphics.HCENTER | Graphics.VCENTER);
        // The box is centred: its left edge is 68 px (48 on narrow screens) left of the account
        // field, and its width mirrors that gap on the right. It is placed from targetY, so it
        // stays still while the logo animates.
        int boxX = this.accountField.x - 68;
        if (GameCanvas.screenWidth <= 200) boxX = this.accountField.x - 48;
        Dialog.drawBox(graphics, boxX, this.targetY + 30, GameCanvas.screenWidth - (boxX << 1), 100);
        Dialog.drawLogo(graphics, GameCanvas.halfWidth, this.titleY + this.bobOffset);
        // The fields paint 12 px right of their stored x and are moved back afterwards, so
        // animation, labels and hit tests keep using the unshifted x.
        this.accountField.x += 12;
        this.passwordField.x += 12;
        this.repeatField.x += 12;
        this.accountField.paint(graphics);
        if (!this.fieldsHidden) this.passwordField.paint(graphics);
        if (this.registerMode) this.repeatField.paint(graphics);
        this.accountField.x -= 12;
        this.passwordField.x -= 12;
        this.repeatField.x -= 12;
        // The full-screen clip is restored so the labels below are not cut by a clip left over
        // from painting the fields.
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        int labelOffset;
        // Wide screens get full labels and move the checkbox row 10 px right; narrow screens get
        // short labels at fixed offsets.
        if (GameCanvas.screenWidth > 200) {
            Draw.drawString(graphics, "Tài khoản MZ", this.accountField.x - 75, this.accountField.y + 4, 3801118, 0);
            if (!this.fieldsHidden) Draw.drawString(graphics, "Mật khẩu", this.passwordField.x - 72, this.passwordField.y + 4, 3801118, 0);
            if (this.registerMode) {
                Draw.drawString(graphics, "Nhập lại", this.repeatField.x - 72, this.repeatField.y - 3, 3801118, 0);
                Draw.drawString(graphics, "Mật khẩu", this.repeatField.x - 72, this.repeatField.y + 11, 3801118, 0);
            }
            labelOffset = 10;
        } else {
            Draw.drawString(graphics, "TK:", this.accountField.x - 35, this.accountField.y + 4, 3801118, 0);
            if (!this.fieldsHidden) Draw.drawString(graphics, "MK:", this.passwordField.x - 35, this.passwordField.y + 4, 3801118, 0);
            if (this.registerMode) {
                Draw.drawString(graphics, "NL", this.repeatField.x - 35, this.repeatField.y - 3, 3801118, 0);
                Draw.drawString(graphics, "MK", this.repeatField.x - 35, this.repeatField.y + 11, 3801118, 0);
            }
            labelOffset = 0;
        }
        if (!this.registerMode && !this.fieldsHidden) {
            // checkboxImage holds 12 px rows: row 0 is plain, row 1 is highlighted when row 2 is
            // selected, and row 2 is the tick drawn on top when remembering. The box sits at
            // repeatField.y + 11, that is halfHeight + 30.
            graphics.drawRegion(SpriteBank.instance.checkboxImage, 0, (this.selectedIndex == 2 ? 1 : 0) * 12, 12, 12, 0, this.accountField.x - 30 + labelOffset, this.repeatField.y + 11, Graphics.TOP | Graphics.LEFT);
            if (this.rememberMe) graphics.drawRegion(SpriteBank.instance.checkboxImage, 0, 24, 12, 12, 0, this.accountField.x - 30 + labelOffset, this.repeatField.y + 11, Graphics.TOP | Graphics.LEFT);
            Draw.drawString(graphics, "Nhớ thông tin", this.accountField.x - 15 + labelOffset, this.repeatField.y + 10, 3801118, 0);
        }
        String version = SkyGardenMidlet.version;
        int versionWidth = Draw.smallFont.stringWidth(version);
        Draw.drawString(graphics, version, GameCanvas.screenWidth - versionWidth + 20, 2, 16776960, 0, 24);
        super.paint(graphics);
    }

    public final void handleInput() {
        if (GameCanvas.pointerPressed) {
            int offset = 0;
            if (GameCanvas.screenWidth > 200) offset = 10;
            // The hit area covers the checkbox row: from fieldsX - 30 (+10 on wide screens), at
            // halfHeight + 31, 93 by 12 px. A tap on the already selected box toggles remembering;
            // any other tap sets row 1.
            if (GameCanvas.hitTest(this.fieldsX - 30 + offset, GameCanvas.halfHeight + 31, 93, 12)) {
                if (!this.registerMode && this.selectedIndex == 2) this.rememberItem.action.execute();
                else this.selectedIndex = 2;
            } else this.selectedIndex = 1;
        }
        // keys[2] steps back and keys[8] steps forward through rows 0..2, wrapping at both ends.
        if (GameCanvas.keys[2]) {
            --this.selectedIndex;
            if (this.selectedIndex < 0) this.selectedIndex = 2;
        } else if (GameCanvas.keys[8]) {
            ++this.selectedIndex;
            if (this.selectedIndex > 2) this.selectedIndex = 0;
        }
        if (GameCanvas.keys[2] || GameCanvas.keys[8]) {
            // Clearing the keys makes one press move exactly one row.
            GameCanvas.clearKeys();
            if (this.selectedIndex == 1) {
                this.accountField.focused = false;
                this.passwordField.focused = true;
                this.repeatField.focused = false;
                this.centerKey = this.passwordField.command;
            } else if (this.selectedIndex == 0) {
                this.accountField.focused = true;
                this.passwordField.focused = false;
                this.repeatField.focused = false;
                this.centerKey = this.accountField.command;
            } else {
                this.accountField.focused = false;
                this.passwordField.focused = false;
                if (this.registerMode) {
                    this.repeatField.focused = true;
                    this.centerKey = this.repeatField.command;
                }
            }
        }
        super.handleInput();
    }

    public final void keyPressed(int key) {
        // A typed key goes only to the first focused field, and the repeat field receives keys
        // only in register mode.
        if (this.accountField.focused) this.accountField.handleKey(key);
        else if (this.passwordField.focused) this.passwordField.handleKey(key);
        else if (this.registerMode && this.repeatField.focused) this.repeatField.handleKey(key);
        super.keyPressed(key);
    }

    public final void resetFieldPositions() {
        // The fields start at -fieldsX, the mirror of their resting x, so the slide-in covers 2 *
        // fieldsX.
        this.accountField.x = -this.fieldsX;
        this.passwordField.x = -this.fieldsX;
        this.repeatField.x = -this.fieldsX;
    }

    public final void sendSmsLogin(String command, String address) {
        // The SMS body is the command, a space and the account text; the sent and failed actions
        // both receive this screen.
        SkyGardenMidlet.sendSMS(new StringBuffer().append(command).append(" ").append(this.accountField.getText()).toString(), address, new LoginSmsSentAction(this), new LoginSmsFailedAction(this));
    }

    public final void sendSmsRegister(String command, String address) {
        // Same format as the login SMS, with a space and the password added after the account.
        SkyGardenMidlet.sendSMS(new StringBuffer().append(command).append(" ").append(this.accountField.getText()).append(" ").append(this.passwordField.getText()).toString(), address, new RegisterSmsSentAction(this), new RegisterSmsFailedAction(this));
    }

    static void sendForgotPassword(LoginScreen login) {
        // Only the account must be filled; the request itself carries no field values.
        if (login.accountField.getText().equals("")) {
            GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
            return;
        }
        Connection.getInstance().connect(SkyGardenMidlet.IP, SkyGardenMidlet.PORT);
        PacketSender.getInstance().sendClientIdOrKind(GameConstants.clientId);
        PacketSender.getInstance().requestForgotPassword();
    }

    public static void initStatics() {
        // Called from the static initializer, so initialized is false each time the class loads.
        initialized = false;
    }
}
