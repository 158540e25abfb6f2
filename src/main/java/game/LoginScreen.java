/*
 * Runs the login screen: a sky-coloured backdrop with a pre-rendered ground strip, a drifting
 * sprite, a bouncing logo, and account, password and retype fields that slide in from the left.
 * The constructor builds the ground image once and restores remembered credentials. Each frame,
 * updateScreen advances the animations and picks the right soft key, paint draws everything, and
 * handleInput and keyPressed move focus and feed keys to the focused field. Three modes share the
 * fields: plain login, registerMode (retype field shown) and forgotMode (password hidden).
 * submitLogin, submitRegister and login each connect and send the client id before their own
 * request.
 */
package game;

import app.garden.Connection;
import app.garden.Draw;
import app.garden.ForgotPasswordAction;
import app.garden.ForumAction;
import app.garden.SendForgotPasswordAction;
import app.garden.LoginModeAction;
import app.garden.RegisterModeAction;
import app.garden.Card;
import app.garden.Dialog;
import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LoginScreen extends BaseScreen {
    
    /**
     * Screen-wide ground strip built once in the constructor; paint places its bottom edge
     * bottomMargin above the bottom of the screen.
     */
    public Image background; // Background image
    
    // Sprite drifting across the sky
    private SpriteState[] birds;
    
    /**
     * Resting Y for the logo; titleY eases toward it, and the dialog box is drawn 30 below it.
     */
    private int boxTargetY;
    /**
     * Logo bounce state: bobCounter is the current step size, bobDirection its sign, and bobOffset
     * the Y added to the logo, starting 40 above rest; updateScreen shows a trace.
     */
    private int bobCounter;
    private int bobOffset;
    private int bobDirection;
    public Card accountField;
    public Card passwordField;
    public Card retypeField;
    /**
     * Focused row: 0 is the account field, 1 the password field, and 2 the remember checkbox row,
     * or the retype field in register mode.
     */
    private int focusIndex;
    /**
     * X that every field slides toward; the constructor computes it once from the screen width.
     */
    private int fieldTargetX;
    /**
     * rememberMe mirrors the stored oncheck byte, where 0 means remember; registerMode and
     * forgotMode decide which fields are drawn and which right soft key is used.
     */
    boolean rememberMe;
    boolean registerMode;
    boolean forgotMode;
    /**
     * Prebuilt soft-key items; updateScreen assigns one of them to rightKey each frame instead of
     * creating new ones.
     */
    private MenuItem loginItem;
    private MenuItem rememberItem;
    private MenuItem registerItem;
    private MenuItem forgotItem;
    public static String serverName;
    public static String serverUrl;
    public static boolean initialized;
    
    /**
     * Restarts the entrance animation each time the screen is entered: the logo moves back to 50
     * above the top, and the fields move back off the left edge.
     */
    public final void onEnter() {
        titleY = -50;
        resetFieldPositions();
        super.onEnter();
    }
    
    /**
     * Ends the MIDlet directly, with no confirmation step.
     */
    public static void exitApp() {
        SkyGardenMidlet.instance.notifyDestroyed();
    }
    
    public LoginScreen() {
        this.bobCounter = 0;
        // The logo starts 40 pixels from its rest position and bounces in; see updateScreen.
        this.bobOffset = -40;
        this.bobDirection = 1;
        this.rememberMe = false;
        this.registerMode = false;
        this.forgotMode = false;

        // One sprite, starting at a random position
        this.birds = new SpriteState[1];
        // x is random across the screen width, and y is 20 plus a random value bounded by
        // halfHeight. The frame also sets speed, because updateScreen moves the sprite frame + 1
        // pixels per tick.
        this.birds[0] = new SpriteState(Util.randomInt(GameCanvas.screenWidth), 
                                         Util.randomInt(GameCanvas.halfHeight) + 20, 
                                         Math.abs(Util.randomInt(2)) % 3);

        // Load tile images for background
        Image tileDirt = BamFileSystem.loadImage(20);
        Image tileLayer2 = BamFileSystem.loadImage(31);
        Image tileTile = BamFileSystem.loadImage(32);
        Image tileTop = BamFileSystem.loadImage(40);

        // Calculate background dimensions
        int bgHeight = (tileDirt.getHeight() << 1) + 
                        tileLayer2.getHeight() + 
                        tileTop.getHeight() / 2;

        // Create background image
        this.background = Image.createImage(GameCanvas.screenWidth, bgHeight);
        // The height covers two dirt rows, one middle row and half a top tile, which is exactly
        // how far the drawing below advances y. For example, dirt 16, middle 24 and top 20 give 32
        // + 24 + 10 = 66.
        Graphics g = this.background.getGraphics();

        int y = 0;

        // Draw top row
        int tileWidth = tileTop.getWidth();
        // Tiles repeat from x = 0 until they pass the screen width, so the last tile may be
        // clipped at the right edge.
        for (int x = 0; x < GameCanvas.screenWidth; x += tileWidth) {
            g.drawImage(tileTop, x, y, 0);
        }
        // Only half the top tile's height is advanced, so the next row covers its lower half.
        y += tileTop.getHeight() / 2;

        // Draw middle row
        tileWidth = tileLayer2.getWidth();
        for (int x = 0; x < GameCanvas.screenWidth; x += tileWidth) {
            g.drawImage(tileLayer2, x, y, 0);
        }
        // Stepping back by the border tile's height makes the border row sit on the lower part of
        // the middle row.
        y += tileLayer2.getHeight() - tileTile.getHeight();

        // Draw borders with offsets
        g.drawImage(tileTile, -10, y, 0);
        // The border tiles start 10 pixels off the left edge, and a third tile hangs half past the
        // right edge.
        g.drawImage(tileTile, -10 + tileTile.getWidth(), y, 0);
        g.drawImage(tileTile, GameCanvas.screenWidth - (tileTile.getWidth() / 2), y, 0);
        y += tileTile.getHeight();
        // decorY keeps the top of the dirt rows so the decorations drawn below sit on it.
        int decorY = y;

        // Draw dirt rows
        tileWidth = tileDirt.getWidth();
        for (int row = 0; row < 2; row++) {
            for (int x = 0; x < GameCanvas.screenWidth; x += tileWidth) {
                g.drawImage(tileDirt, x, y, 0);
            }
            y += tileDirt.getHeight();
        }

        // Draw decorative elements on background
        Image decorA = BamFileSystem.loadImage(36);
        Image decorB = BamFileSystem.loadImage(45);
        Image decorC = BamFileSystem.loadImage(46);

        // Decorations sit at fixed offsets from decorY: 20 px from the left, at half width 3 px
        // higher, and at quarter width 3 px lower.
        g.drawImage(decorA, 20, decorY, 0);
        g.drawImage(decorB, GameCanvas.halfWidth, decorY - 3, 0);
        g.drawImage(decorC, GameCanvas.halfWidth / 2, decorY + 3, 0);

        // Draw bottom row
        Image tileBottomGrass = BamFileSystem.loadImage(18);
        // The bottom grass row is placed 2 pixels above the image bottom, over the lower dirt row,
        // and starts at leftMargin instead of 0.
        y = bgHeight - tileBottomGrass.getHeight() - 2;

        tileWidth = tileBottomGrass.getWidth();
        for (int x = GameCanvas.leftMargin; x < GameCanvas.screenWidth; x += tileWidth) {
            g.drawImage(tileBottomGrass, x, y, 0);
        }

        // The logo rests 70 above the vertical centre.
        this.boxTargetY = GameCanvas.halfHeight - 70;
        titleY = -50;
        
        // Field width is the screen width less 30, clamped to 70..99. For example, a 240-wide
        // screen gives 99 and a target x of (141 >> 1) + 20 = 90.
        int fieldWidth = GameCanvas.screenWidth - 30;
        if (fieldWidth < 70) {
            fieldWidth = 70;
        }
        if (fieldWidth > 99) {
            fieldWidth = 99;
        }
        this.fieldTargetX = (GameCanvas.screenWidth - fieldWidth >> 1) + 20;

        // Screens 128 or fewer pixels wide use a fixed width of 80 and a 10 px shift; for example,
        // width 128 gives (48 >> 1) + 10 = 34.
        if (GameCanvas.screenWidth <= 128) {
            fieldWidth = 80;
            this.fieldTargetX = (GameCanvas.screenWidth - fieldWidth >> 1) + 10;
        }

        // The fields are stacked around the vertical centre: account above it, password just above
        // it, and retype 19 below it. Each is 15 narrower than fieldWidth.
        this.accountField = new Card();
        this.accountField.y = GameCanvas.halfHeight - itemHeight - 10;
        this.accountField.width = fieldWidth - 15;
        this.accountField.height = itemHeight + 2;
        this.accountField.focused = true;
        this.accountField.setInputMode(3);
        // Card keeps the MIDlet and canvas in static fields, which are set here before any field
        // handles input.
        Card.midlet = SkyGardenMidlet.instance;
        Card.gameCanvas = GameCanvas.instance;

        this.passwordField = new Card();
        this.passwordField.y = GameCanvas.halfHeight - 5;
        this.passwordField.width = fieldWidth - 15;
        this.passwordField.height = itemHeight + 2;
        this.passwordField.focused = false;
        this.passwordField.setInputMode(2);

        this.retypeField = new Card();
        this.retypeField.y = GameCanvas.halfHeight + 19;
        this.retypeField.width = fieldWidth - 15;
        this.retypeField.height = itemHeight + 2;
        this.retypeField.focused = false;
        this.retypeField.setInputMode(2);

        // A stored byte of 0 means remember; any other value leaves the box unchecked.
        int savedRemember = Util.loadByte("oncheck");
        if (savedRemember == 0) {
            this.rememberMe = true;
        } else {
            this.rememberMe = false;
        }
        
        // The saved account and password prefill the fields; submitLogin stores empty strings when
        // remember is off.
        this.accountField.setText(Util.loadString("onac"));
        this.passwordField.setText(Util.loadString("onpass"));
        // x is set only after all three fields exist, so every field starts off the left edge and
        // slides in.
        this.resetFieldPositions();
        this.focusIndex = 0;
        
        this.loginItem = new MenuItem("Đăng nhập", new SubmitLoginAction(this));
        this.rememberItem = new MenuItem("Nhớ", new ToggleRememberAction(this));
        // The left soft key opens the popup built by showMenu.
        leftKey = new MenuItem("Menu", new ShowLoginMenuAction(this));
        this.registerItem = new MenuItem("Đăng ký", new SubmitRegisterAction(this));
        this.forgotItem = new MenuItem("Quên mật khẩu", new SendForgotPasswordAction(GameCanvas.loginScreen));
        // The initial right and center keys match focusIndex 0: the login item and the account
        // field's command.
        this.rightKey = this.loginItem;
        this.centerKey = this.accountField.command;
    }
    
    // Registration: all three fields must be filled and both passwords must match
    protected final void submitRegister() {
        if (this.accountField.getText().equals("") || 
            this.passwordField.getText().equals("") ||
            this.retypeField.getText().equals("")) {
            GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
        } else {
            // Every account character must pass Card.isValidChar; the first failing character
            // shows a message and returns without connecting.
            char[] Ac = this.accountField.getText().toCharArray();
            int acLen = Ac.length;
            for (int i = 0; i < acLen; ++i) {
                if (!Card.isValidChar(Ac[i])) {
                    GameCanvas.showMessage("Tài khoản không được có ký tự đặt biệt");
                    return;
                }
            }

            if(!this.passwordField.getText().equals(this.retypeField.getText())){
                GameCanvas.showMessage("Mật khẩu không chính xác");
                return;
            }

            // The code connects and sends the client id byte before the account and password. The
            // retype text is only compared here and is never sent.
            Connection.getInstance().connect(SkyGardenMidlet.IP, SkyGardenMidlet.PORT);
            PacketSender.getInstance().sendByteValue(GameConfig.clientId);
            PacketSender.getInstance().sendTwoStrings(this.accountField.getText(), 
                    this.passwordField.getText());
        }
    }
    
    /**
     * In register mode the menu holds only a switch back to login and exit. Otherwise it lists
     * register, forgot password, forum, update, clear data and about. Exit is always the last
     * entry.
     */
    protected final void showMenu() {
        Vector vector = new Vector<Object>();
        if (this.registerMode) {
            vector.addElement(new MenuItem("Đăng nhập", new LoginModeAction(GameCanvas.loginScreen)));
        } else {
            
            vector.addElement(new MenuItem("Đăng ký", new RegisterModeAction(GameCanvas.loginScreen)));
            vector.addElement(new MenuItem("Quên mật khẩu", new ForgotPasswordAction(GameCanvas.loginScreen)));
            vector.addElement(new MenuItem("Diễn đàn", new ForumAction(this)));
            vector.addElement(new MenuItem("Cập nhật phiên bản", new ConfirmUpdateAction(this)));
            vector.addElement(new MenuItem("Xóa dữ liệu", new ClearDataAction(this)));
            vector.addElement(new MenuItem("Giới thiệu", new ShowAboutAction(this)));
        }
        vector.addElement(new MenuItem("Thoát", new ConfirmExitAction(this)));
        GameCanvas.popupMenu.show(vector, 0);
    }
    
    // Sends the login request, then stores or clears the remembered credentials
    protected final void submitLogin() {
        // Both fields must be non-empty; otherwise a message is shown and nothing is sent or
        // saved.
        if (this.accountField.getText().length() == 0 || 
            this.passwordField.getText().length() == 0) {
            GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
        } else {
            // The order is: wait dialog, connect, client id byte, then account, password and
            // client version as one request.
            GameCanvas.showWait("Xin chờ");
            Connection.getInstance().connect(SkyGardenMidlet.IP, SkyGardenMidlet.PORT);
            PacketSender.getInstance().sendByteValue(GameConfig.clientId);
            PacketSender.getInstance().sendThreeStrings(this.accountField.getText(), 
                    this.passwordField.getText(), 
                    SkyGardenMidlet.version);
            // Credentials are stored or cleared as soon as the request is sent, before any reply.
            // So with remember on, they are kept even if the login is later refused.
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
    }
    
    /**
     * Advances one frame: slides the fields and logo, updates the visible fields, chooses the
     * right soft key, bounces the logo and moves the sprite.
     */
    public final void updateScreen() {
        if (this.accountField.x != this.fieldTargetX) {
            // Each step covers half the remaining gap, and the +1 keeps a 1 px gap moving. For
            // example, from -90 toward 90 the field goes to 0, 45, 68, 79, 85, 88, 89, 90.
            this.accountField.x += this.fieldTargetX - this.accountField.x + 1 >> 1;
        }
        if (this.passwordField.x != this.fieldTargetX) {
            this.passwordField.x += this.fieldTargetX - this.passwordField.x >> 1;
        }
        if (this.retypeField.x != this.fieldTargetX) {
            this.retypeField.x += this.fieldTargetX - this.retypeField.x + 1 >> 1;
        }
        
        this.accountField.update();
        this.passwordField.update();
        // The retype field is updated only in register mode, which is also the only mode in which
        // it is painted.
        if (this.registerMode) {
            this.retypeField.update();
        }
        
        // The logo's Y closes half its remaining gap to boxTargetY each frame.
        if (this.boxTargetY != titleY) {
            titleY += this.boxTargetY - titleY >> 1;
        }
        
        // Soft-key priority is forgot mode, then register mode, then the checkbox row at focus 2
        // (whose label depends on rememberMe), and otherwise login.
        if (this.forgotMode) {
            this.rightKey = this.forgotItem;
        } else if (this.registerMode) {
            this.rightKey = this.registerItem;
        } else if (this.focusIndex == 2) {
            this.rightKey = this.rememberItem;
            if (this.rememberMe) {
                ((MenuItem)this.rightKey).label = "Không";
            } else {
                ((MenuItem)this.rightKey).label = "Nhớ";
            }
        } else {
            this.rightKey = this.loginItem;
        }
        
        // Bounce: the offset grows by steps of 0, 2, 4 ... from -40 until it passes 0 (-40, -38,
        // -34, -28, -20, -10, +2). The direction then flips and the step is cut by 4, so each
        // rebound is smaller. Once bobCounter drops below 0, this block stops running and the logo
        // stays where it is.
        if (this.bobCounter >= 0) {
            this.bobOffset += this.bobDirection * this.bobCounter;
            this.bobCounter += this.bobDirection << 1;
            
            // When a shrinking step reaches zero, the direction flips back to growing offsets.
            if (this.bobCounter <= 0) {
                this.bobDirection = -this.bobDirection;
            }
            if (this.bobOffset > 0) {
                this.bobDirection = -this.bobDirection;
                this.bobCounter -= 4;
            }
        }

        // Move the sprite left and respawn it past the right edge
        SpriteState bird = birds[0];
        // The sprite moves frame + 1 pixels left per tick. Once it is more than 50 px past the
        // left edge, it respawns 20 px beyond the right edge with a new height and frame.
        bird.x -= bird.frame + 1;
        if (bird.x < -50) {
            bird.x = GameCanvas.screenWidth + 20;
            bird.y = Util.randomInt(GameCanvas.halfHeight) + 20;
            bird.frame = Math.abs(Util.randomInt(2)) % 2;
        } 
    }
    
    /**
     * Draws the sky, ground, sprite, dialog box and logo, then the fields, their labels, the
     * remember checkbox and the version, and finally calls the base paint.
     */
    public final void paint(Graphics g) {
        // Clear background with sky color
        g.setColor(0x42B4FF);
        
        // Fill the screen with sky color
        g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        
        // Draw tiled background at the bottom
        g.drawImage(this.background, 0, GameCanvas.screenHeight - this.background.getHeight() - GameCanvas.bottomMargin , 0);

        SpriteState bird = this.birds[0];
        // The sprite's frame indexes cloudFrames, and the image is centred on the sprite's x and
        // y.
        g.drawImage(ImageBank.instance.cloudFrames[bird.frame], bird.x, bird.y, Graphics.VCENTER | Graphics.HCENTER);
        
        // The box starts 68 px left of the account field, or 48 px on screens up to 200 wide.
        // Subtracting twice that from the screen width makes the box symmetric.
        int boxX = this.accountField.x - 68;
        if (GameCanvas.screenWidth <= 200) {
            boxX = this.accountField.x - 48;
        }
        
        Dialog.drawBox(g, boxX, this.boxTargetY + 30, GameCanvas.screenWidth - (boxX << 1), 100);
        Dialog.drawLogo(g, GameCanvas.halfWidth, titleY + this.bobOffset);
        
        // Fields shift 12 px right only while they paint and are shifted back below. The slide in
        // updateScreen and the label positions therefore keep using the unshifted x.
        this.accountField.x = this.accountField.x + 12;
        this.passwordField.x = this.passwordField.x + 12;
        this.retypeField.x = this.retypeField.x + 12;
        
        this.accountField.paint(g);
        // Forgot mode hides the password field; only register mode shows the retype field.
        if (!this.forgotMode) {
            this.passwordField.paint(g);
        }
        if (this.registerMode) {
            this.retypeField.paint(g);
        }
        this.accountField.x = this.accountField.x - 12;
        this.passwordField.x = this.passwordField.x - 12;
        this.retypeField.x = this.retypeField.x - 12;
        
        // The clip is reset to the full screen before the labels and checkbox are drawn.
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        
        // Screens wider than 200 get full labels and shift the checkbox row 10 px right; narrower
        // screens get short labels and no shift.
        int offset = 0;
        if (GameCanvas.screenWidth > 200) {
            Draw.drawString(g, "Tài khoản MZ", this.accountField.x - 75, this.accountField.y + 4, 0x3A001E, 0);
            if (!this.forgotMode) {
                Draw.drawString(g, "Mật khẩu", this.passwordField.x - 72, this.passwordField.y + 4, 0x3A001E, 0);
            }
            if (this.registerMode) {
                Draw.drawString(g, "Nhập lại", this.retypeField.x - 72, this.retypeField.y - 3, 0x3A001E, 0);
                Draw.drawString(g, "Mật khẩu", this.retypeField.x - 72, this.retypeField.y + 11, 0x3A001E, 0);
            }
            offset = 10;
        } else {
            Draw.drawString(g, "TK:", this.accountField.x - 35, this.accountField.y + 4, 0x3A001E, 0);
            if (!this.forgotMode) {
                Draw.drawString(g, "MK:", this.passwordField.x - 35, this.passwordField.y + 4, 0x3A001E, 0);
            }
            if (this.registerMode) {
                Draw.drawString(g, "NL", this.retypeField.x - 35, this.retypeField.y - 3, 0x3A001E, 0);
                Draw.drawString(g, "MK", this.retypeField.x - 35, this.retypeField.y + 11, 0x3A001E, 0);
            }
        }
        
        if (!this.registerMode && !this.forgotMode) {
            // checkboxImage holds 12x12 cells stacked vertically. Cell 0 is drawn normally, cell 1
            // when focus is on the checkbox row, and cell 2 is drawn on top when rememberMe is on.
            // The row is placed 11 below the retype field's y even though that field is hidden in
            // this mode.
            g.drawRegion(ImageBank.instance.checkboxImage, 0, (this.focusIndex == 2 ? 1 : 0) * 12, 12, 12, 0, this.accountField.x - 30 + offset, this.retypeField.y + 11, Graphics.TOP | Graphics.LEFT);
            if (this.rememberMe) {
                g.drawRegion(ImageBank.instance.checkboxImage, 0, 2 * 12, 12, 12, 0, this.accountField.x - 30 + offset, this.retypeField.y + 11, Graphics.TOP | Graphics.LEFT);
            }
            Draw.drawString(g, "Nhớ thông tin", this.accountField.x - 15 + offset, this.retypeField.y + 10, 0x3A001E, 0);
        }
        
        String version = SkyGardenMidlet.version;
        int versionWidth = Draw.smallFont.stringWidth(version);
        Draw.drawString(g, version, GameCanvas.screenWidth - versionWidth + 20, 2, 0xFFFF00, 0, Graphics.TOP | Graphics.RIGHT);
        
        super.paint(g);
    }
    
    /**
     * A tap inside the checkbox row toggles remember if that row already has focus outside
     * register mode; otherwise it moves focus to the row. A tap anywhere else sets focus to 1.
     * Taps change only focusIndex, not the fields' focused flags.
     */
    public final void handleInput() {
        if (GameCanvas.pointerPressed) {
            int offset = 0;
            if (GameCanvas.screenWidth > 200) {
                offset = 10;
            }
            // The hit box is 93x12. It starts 30 px left of the target x plus the same 10 px
            // offset paint uses, at halfHeight + 31, next to the checkbox drawn at retype y + 11 =
            // halfHeight + 30.
            if (GameCanvas.hitTest(this.fieldTargetX - 30 + offset, GameCanvas.halfHeight + 31, 93, 12)) {
                if (!this.registerMode && this.focusIndex == 2) {
                    this.rememberItem.action.execute();
                } else {
                    this.focusIndex = 2;
                }
            } else {
                this.focusIndex = 1;
            }
        }
        
        // keys[2] steps focus back and keys[8] steps it forward, wrapping within 0..2.
        if (GameCanvas.keys[2]) {
            --this.focusIndex;
            if (this.focusIndex < 0) {
                this.focusIndex = 2;
            }
        } else if (GameCanvas.keys[8]) {
            ++this.focusIndex;
            if (this.focusIndex > 2) {
                this.focusIndex = 0;
            }
        }
        
        // Key state is cleared before super.handleInput runs. Then the focused flags and centerKey
        // are set to match the new focusIndex.
        if (GameCanvas.keys[2] || GameCanvas.keys[8]) {
            GameCanvas.clearKeys();
            if (this.focusIndex == 1) {
                this.accountField.focused = false;
                this.passwordField.focused = true;
                this.retypeField.focused = false;
                this.centerKey = this.passwordField.command;
            } else if (this.focusIndex == 0) {
                this.accountField.focused = true;
                this.passwordField.focused = false;
                this.retypeField.focused = false;
                this.centerKey = this.accountField.command;
            } else {
                // At focus 2 outside register mode, no field is focused and centerKey keeps its
                // previous command.
                this.accountField.focused = false;
                this.passwordField.focused = false;
                if (this.registerMode) {
                    this.retypeField.focused = true;
                    this.centerKey = this.retypeField.command;
                }
            }
        }
        
        super.handleInput();
    }
    
    public final void keyPressed(int key) {
        // A key goes to at most one field: the first focused one in account, password, retype
        // order. The retype field counts only in register mode.
        if (this.accountField.focused) {
            this.accountField.handleKey(key);
        } else if (this.passwordField.focused) {
            this.passwordField.handleKey(key);
        } else if (this.registerMode && this.retypeField.focused) {
            this.retypeField.handleKey(key);
        }
        super.keyPressed(key);
    }
    
    public final void resetFieldPositions() {
        // Each field starts as far left of zero as its target is right of it, so updateScreen
        // slides it in; for example, target 90 starts at -90.
        this.accountField.x = -this.fieldTargetX;
        this.passwordField.x = -this.fieldTargetX;
        this.retypeField.x = -this.fieldTargetX;
    }
    
    public final void sendSmsLogin(String command, String address) {
        // The SMS text is the command and the account joined by a space; both result actions
        // receive this screen.
        SkyGardenMidlet.sendSMS(command + " " + this.accountField.getText(), 
                         address, 
                         new LoginSmsSentAction(this), 
                         new LoginSmsFailedAction(this));
    }
    
    public final void sendSmsRegister(String command, String address) {
        // The register SMS adds the password after the account, with single spaces between the
        // three parts.
        SkyGardenMidlet.sendSMS(command + " " + this.accountField.getText() + " " + this.passwordField.getText(), 
                         address, 
                         new RegisterSmsSentAction(this), 
                         new RegisterSmsFailedAction(this));
    }
    
    /**
     * Only a non-empty account is required. After the client id, an empty request is sent instead
     * of credentials.
     */
    static void login(LoginScreen screen) {
        if (screen.accountField.getText().equals("")) {
            GameCanvas.showMessage("Vui lòng nhập đầy đủ thông tin");
        } else {
            Connection.getInstance().connect(SkyGardenMidlet.IP, SkyGardenMidlet.PORT);
            PacketSender.getInstance().sendByteValue(GameConfig.clientId);
            PacketSender.getInstance().sendEmptyRequest();
        }
    }

    /**
     * Called from the static initializer, so initialized is false whenever the class is loaded.
     */
    public static void initStatics() {
        LoginScreen.initialized = false;
    }

    static {
        // The class registers itself under id 28 before its statics are reset.
        ClassRegistry.regClass(28);
        initStatics();
    }
}
