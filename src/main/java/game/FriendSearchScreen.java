package game;

import javax.microedition.lcdui.Graphics;

import app.garden.Button;
import app.garden.Card;
import app.garden.Dialog;
import app.garden.Draw;
import app.garden.CloseSearchAction;
import app.garden.GenderChoiceMenu;
import app.garden.SearchFriendAction;
import app.garden.main.GameCanvas;

/**
 * Search form drawn over whichever screen was current when it opened. It has four input fields,
 * indexed like columnTitles.
 */
public final class FriendSearchScreen extends BaseScreen {
  public static FriendSearchScreen current;
  private Card[] fields;
  private String[] columnTitles = new String[]{"Tên", "Cấp độ", "Gold", "Giới tính"};
  private int fieldWidth;
  private int fieldTargetX;
  public int selected = 0;
  private Button closeButton;
  private Button searchButton;

 private Button chooseButton;
  private BaseScreen previousScreen;

    static {
        ClassRegistry.regClass(27);
        initStatics();
    }

  public final void onEnter() {

    // Update, paint and exit all delegate to this screen, so onEnter must run before any of them.
    this.previousScreen = GameCanvas.currentScreen;
    this.rightKey = this.fields[0].command;
    this.leftKey = this.closeButton;
    this.centerKey = this.searchButton;
      // The gender field is reset to "Nam" every time the form opens.
      this.fields[3].setText("Nam");
    super.onEnter();
  }

  public FriendSearchScreen() {


    this.width = GameCanvas.panelWidth;
    this.x = (GameCanvas.screenWidth - this.width) / 2;
    // Four rows of itemHeight + 2 plus title and margins. For example, itemHeight 20 gives 4*22 +
    // 40 = 128.
    this.height = 4 * (itemHeight + 2) + 10 + 30;
    this.y = (GameCanvas.screenHeight - this.height) / 2;
    // Fields start 70px in, after the titles. Their right edge is at x + 70 + width - 80, which
    // leaves a 10px right margin.
    this.fieldWidth = this.width  - 80;
    this.fieldTargetX = this.x + 70;
    int fieldY = this.y + 15  + (itemHeight + 2) / 2;
    this.fields = new Card[4];

    for(int i = 0; i < 4; ++i) {
      this.fields[i] = new Card();
      this.fields[i].y = fieldY;
      this.fields[i].width = this.fieldWidth;
      this.fields[i].height = itemHeight + 2;
        // Level and gold (indices 1 and 2) use input mode 1. Name and gender use mode 0.
        if(i == 1 || i == 2)
            this.fields[i].setInputMode(1);
        else
            this.fields[i].setInputMode(0);

      this.fields[i].focused = false;
      // The row step is itemHeight + 4 while each field is itemHeight + 2 high, so rows are 2px
      // apart.
      fieldY += itemHeight + 4;
    }

    this.fields[0].focused = true;
    this.searchButton = new Button("Tìm kiếm", new SearchFriendAction(this));
    this.closeButton = new Button("Đóng", new CloseSearchAction(this));

      this.chooseButton = new Button("Chọn", new GenderChoiceMenu(this));
  }

  public final void onExit() {
    this.centerKey = null;
    this.rightKey = null;
    this.leftKey = null;
    this.previousScreen.onEnter();
  }

  public final void updateScreen() {
    this.previousScreen.updateScreen();
    int i = 0;

    for(int len = this.fields.length; i < len; ++i) {
      Card field;
      if((field = this.fields[i]).x != this.fieldTargetX) {
        // Closes half the remaining gap each frame, rounded up for a positive gap. A gap of 70
        // moves 35, then 18, then 9.
        field.x += this.fieldTargetX - field.x + 1 >> 1;
      }

      field.update();
    }

  }

  public final void handleInput() {
    Card field;
    int i;
    if(GameCanvas.pointerPressed) {
      i = 0;

      for(int len = this.fields.length; i < len; ++i) {
        if(GameCanvas.hitTest((field = this.fields[i]).x, field.y, field.width, field.height)) {
          this.selected = i;
          field.focused = true;
            // The gender field (index 3) gets the Chọn button as its right soft key instead of its
            // own command, so gender comes from a menu.
            if(i == 3)
                this.rightKey = this.chooseButton;
            else
                this.rightKey = field.command;
        } else {
          field.focused = false;
        }
      }
    }

    // keys[2] steps to the previous field and keys[8] to the next, wrapping at both ends.
    if(GameCanvas.keys[2]) {
        i = this.selected - 1;
        if(i < 0) {
            i = this.fields.length-1;
        }
        this.selected = i;
    } else if(GameCanvas.keys[8]) {
        i = this.selected + 1;
        if(i >= this.fields.length) {
            i = 0;
        }
        this.selected = i;
    }

    if(GameCanvas.keys[2] || GameCanvas.keys[8]) {
      // Keys are cleared so one press moves the selection only one step.
      GameCanvas.clearKeys();
      i = 0;

      for(int len = this.fields.length; i < len; ++i) {
        field = this.fields[i];
        if(this.selected == i) {
          field.focused = true;
            if(i == 3)
                this.rightKey = this.chooseButton;
            else
                this.rightKey = field.command;
        }

        field.focused = this.selected == i;
      }
    }

    super.handleInput();
  }

  public final void keyPressed(int keyCode) {
    int i = 0;

    // The loop stops before the last field, so typed keys never reach the gender field.
    for(int len = this.fields.length - 1; i < len; ++i) {
      if(this.fields[i].focused) {
        this.fields[i].handleKey(keyCode);
      }
    }

    super.keyPressed(keyCode);
  }

  public final void paint(Graphics g) {
    int index = 0;
    this.previousScreen.paint(g);
    // Undoes any translation left by the previous screen's paint, so the coordinates below are
    // absolute.
    g.translate(-g.getTranslateX(), -g.getTranslateY());
    g.setClip(this.x, this.y, this.width, this.height);
    Dialog.drawBox(g, this.x, this.y, this.width, this.height, 14830356, 5512199, 0);
    Draw.drawString(g, "Tìm bạn bè", this.x + this.width / 2, this.y + 5, 16711680, 2);
    int len = this.columnTitles.length;

    for(index = 0; index < len; ++index) {
      // Titles are matched to fields by index, so columnTitles must not be longer than fields.
      Draw.drawString(g, this.columnTitles[index], this.x + 10, this.fields[index].y + 4, 16776960, 0);
    }

    len = this.fields.length;

    for(index = 0; index < len; ++index) {
      this.fields[index].paint(g);
    }

    super.paint(g);
  }

    /**
     * Returns the live array, and callers read the field values from it.
     */
    public static Card[] getSlots(FriendSearchScreen screen) {
        return screen.fields;
    }

    public static void initStatics() {
    }

}
