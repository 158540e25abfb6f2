package game;

import javax.microedition.lcdui.Graphics;

import game.main.GameState;

public final class FriendSearchScreen extends BaseScreen {
  public static FriendSearchScreen current;
  private FriendSlot[] slots;
  private String[] columnTitles = new String[]{"Tên", "Cấp độ", "Gold", "Giới tính"};
  private int slotLeft;
  private int slotTargetY;
  int selected = 0;
  private MenuItem closeButton;
  private MenuItem searchButton;

 private MenuItem chooseButton;
  private BaseScreen previousScreen;

    static {
        ClassRegistry.regClass(27);
        cinitclone();
    }

  public final void onEnter() {

    this.previousScreen = GameState.currentScreen;
    this.currentItem = this.slots[0].menuItem;
    this.leftButton = this.closeButton;
    this.rightButton = this.searchButton;
      this.slots[3].setLabel("Nam");
    super.onEnter();
  }

  public FriendSearchScreen() {


    this.width = GameState.panelWidth;
    this.x = (GameState.canvasWidth - this.width) / 2;
    this.height = 4 * (itemSize + 2) + 10 + 30;
    this.y = (GameState.canvasHeight - this.height) / 2;
    this.slotLeft = this.width  - 80;
    this.slotTargetY = this.x + 70;
    int slotRowY = this.y + 15  + (itemSize + 2) / 2;
    this.slots = new FriendSlot[4];

    for(int i = 0; i < 4; ++i) {
      this.slots[i] = new FriendSlot();
      this.slots[i].rowY = slotRowY;
      this.slots[i].slotX = this.slotLeft;
      this.slots[i].width = itemSize + 2;
        if(i == 1 || i == 2)
            this.slots[i].setKind(1);
        else
            this.slots[i].setKind(0);

      this.slots[i].focused = false;
      slotRowY += itemSize + 4;
    }

    this.slots[0].focused = true;
    this.searchButton = new MenuItem("Tìm kiếm", new FindFriendAction(this));
    this.closeButton = new MenuItem("Đóng", new CloseScreenAction(this));

      this.chooseButton = new MenuItem("Chọn", new ChooseFriendAction(this));
  }

  public final void onExit() {
    this.rightButton = null;
    this.currentItem = null;
    this.leftButton = null;
    GameState.input.reset();
    this.previousScreen.onEnter();
  }

  public final void updateScreen() {
    this.previousScreen.updateScreen();
    int i = 0;

    for(int len = this.slots.length; i < len; ++i) {
      FriendSlot slot;
      if((slot = this.slots[i]).slideX != this.slotTargetY) {
        slot.slideX += this.slotTargetY - slot.slideX + 1 >> 1;
      }

      slot.update();
    }

  }

  public final void handleInput() {
    FriendSlot slot;
    int i;
    if(GameState.touchEnabled) {
      i = 0;

      for(int len = this.slots.length; i < len; ++i) {
        if(GameState.inArea((slot = this.slots[i]).slideX, slot.rowY, slot.slotX, slot.width)) {
          this.selected = i;
          slot.focused = true;
            if(i == 3)
                this.currentItem = this.chooseButton;
            else
                this.currentItem = slot.menuItem;
        } else {
          slot.focused = false;
        }
      }
    }

    if(GameState.keys[2]) {
        i = this.selected - 1;
        if(i < 0) {
            i = this.slots.length-1;
        }
        this.selected = i;
    } else if(GameState.keys[8]) {
        i = this.selected + 1;
        if(i >= this.slots.length) {
            i = 0;
        }
        this.selected = i;
    }

    if(GameState.keys[2] || GameState.keys[8]) {
      GameState.clearKeys();
      i = 0;

      for(int len = this.slots.length; i < len; ++i) {
        slot = this.slots[i];
        if(this.selected == i) {
          slot.focused = true;
            if(i == 3)
                this.currentItem = this.chooseButton;
            else
                this.currentItem = slot.menuItem;
        }

        slot.focused = this.selected == i;
      }
    }

    super.handleInput();
  }

  public final void advance(int elapsed) {
    int i = 0;

    for(int len = this.slots.length - 1; i < len; ++i) {
      if(this.slots[i].focused) {
        this.slots[i].advance(elapsed);
      }
    }

    super.advance(elapsed);
  }

  public final void paint(Graphics g) {
    int index = 0;
    this.previousScreen.paint(g);
    g.translate(-g.getTranslateX(), -g.getTranslateY());
    g.setClip(this.x, this.y, this.width, this.height);
    Drawing.drawBox(g, this.x, this.y, this.width, this.height, 14830356, 5512199, 0);
    Fonts.drawString(g, "Tìm bạn bè", this.x + this.width / 2, this.y + 5, 16711680, 0, 1);
    int len = this.columnTitles.length;

    for(index = 0; index < len; ++index) {
      Fonts.drawString(g, this.columnTitles[index], this.x + 10, this.slots[index].rowY + 4, 16776960, 0, 4);
    }

    len = this.slots.length;

    for(index = 0; index < len; ++index) {
      this.slots[index].paint(g);
    }

    super.paint(g);
  }

    static FriendSlot[] getSlots(FriendSearchScreen screen) {
        return screen.slots;
    }

    public static void cinitclone() {
    }

}
