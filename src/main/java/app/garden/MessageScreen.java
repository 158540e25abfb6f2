package app.garden;

import game.BaseScreen;
import game.MessageMenuAction;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import app.garden.main.GameCanvas;

/**
 * The chat screen drawn over the screen that opened it: tab 0 is the inbox of every message
 * received, and each further tab is a chat with one player. Left and right change the tab, up and
 * down scroll it; the field at the bottom takes the text that "Gửi" sends to the tab's player.
 */
public final class MessageScreen extends BaseScreen {

    private static MessageScreen instance;
    /** The inbox: one "name: text" line per message received. */
    public Vector messages = new Vector();
    /** Each tab: {Integer playerId, String name, Vector lines}. */
    private Vector tabs = new Vector();
    /**
     * Index into tabs; 0 is always the inbox.
     */
    public int selectedTab;
    private int scroll;
    private BaseScreen parent;
    Card input = new Card();
    private Button sendButton;

    public static MessageScreen getInstance() {
        if (instance == null) {
            instance = new MessageScreen();
        }
        return instance;
    }

    private MessageScreen() {
        // The inbox tab shares the messages vector, so every line added to messages also shows in
        // tab 0.
        this.tabs.addElement(new Object[]{new Integer(-1), "Tin nhắn", this.messages});
        this.x = 5;
        this.y = 5;
        this.width = GameCanvas.screenWidth - 10;
        this.height = GameCanvas.screenHeight - 30;
        this.input.x = this.x + 5;
        this.input.width = this.width - 10;
        // One line high plus 2 pixels, pinned 5 pixels above the bottom of the box.
        this.input.height = itemHeight + 2;
        this.input.y = this.y + this.height - this.input.height - 5;
        this.input.focused = true;
        // Only reachable on chat tabs, since selectTab clears the centre key on tab 0.
        this.sendButton = new Button("Gửi", new Action() {
            public void execute() {
                // Trimmed text is sent; empty or all-space input sends nothing.
                String text = MessageScreen.this.input.getText().trim();
                if (text.length() > 0) {
                    // The sent line is added only to the open tab, as "Bạn: " and the text; the
                    // inbox holds received lines only.
                    PacketSender.getInstance().sendChat(MessageScreen.this.getPlayerId(), text);
                    ((Vector) ((Object[]) MessageScreen.this.tabs.elementAt(MessageScreen.this.selectedTab))[2]).addElement("Bạn: " + text);
                    MessageScreen.this.input.setText("");
                }
            }
        });
        this.leftKey = new Button("Menu", new MessageMenuAction(this));
    }

    /** Opens the screen over returnTo, which it paints behind itself and goes back to. */
    public final void show(BaseScreen returnTo) {
        // Reopening over itself keeps the earlier parent, so close never returns to this screen.
        if (returnTo != this) {
            this.parent = returnTo;
        }
        // Reselecting the current tab resets its scroll and clears the input.
        this.selectTab(this.selectedTab);
        this.onEnter();
    }

    /** Opens (or finds) the chat tab with one player and selects it. */
    public final void show(int playerId, String name) {
        // An existing tab is reused, so one player never gets two tabs; the name given here is
        // used only for a new tab.
        int tab = this.findTab(playerId);
        if (tab < 0) {
            this.tabs.addElement(new Object[]{new Integer(playerId), name, new Vector()});
            tab = this.tabs.size() - 1;
        }
        this.selectTab(tab);
    }

    public final void addMessage(int senderId, String name, String text) {
        String line = name + ": " + text;
        // Every received line goes to the inbox and also to the sender's tab.
        this.messages.addElement(line);
        // Each correspondent has a tab, opened by the first message.
        int tab = this.findTab(senderId);
        if (tab < 0) {
            this.tabs.addElement(new Object[]{new Integer(senderId), name, new Vector()});
            tab = this.tabs.size() - 1;
        }
        ((Vector) ((Object[]) this.tabs.elementAt(tab))[2]).addElement(line);
    }

    public final Object getTab(int index) {
        return this.tabs.elementAt(index);
    }

    /** Closes a chat tab; the inbox tab stays. */
    public final void removeTab(Object tab) {
        // Tab 0 is never removed, so tabs never becomes empty.
        if (tab != this.tabs.elementAt(0)) {
            this.tabs.removeElement(tab);
        }
        // If the removed tab was last, the selection moves to the new last tab; otherwise the
        // index stays and now points at the tab after it.
        this.selectTab(this.selectedTab >= this.tabs.size() ? this.tabs.size() - 1 : this.selectedTab);
    }

    public final void close() {
        // parent must have been set by show(BaseScreen).
        this.parent.onEnter();
    }

    private int findTab(int playerId) {
        // Starts at 1, so a player id of -1 never matches the inbox.
        for (int i = 1; i < this.tabs.size(); i++) {
            if (((Integer) ((Object[]) this.tabs.elementAt(i))[0]).intValue() == playerId) {
                return i;
            }
        }
        return -1;
    }

    private void selectTab(int tab) {
        this.selectedTab = tab;
        this.scroll = 0;
        this.input.setText("");
        // Only a chat tab has someone to write to.
        this.rightKey = tab == 0 ? null : this.input.command;
        // Also keeps the send button off the inbox, where getPlayerId would give -1.
        this.centerKey = tab == 0 ? null : this.sendButton;
    }

    /** The player of the selected chat tab, -1 on the inbox. */
    private int getPlayerId() {
        return ((Integer) ((Object[]) this.tabs.elementAt(this.selectedTab))[0]).intValue();
    }

    public final void updateScreen() {
        this.parent.updateScreen();
        this.input.update();
    }

    public final void handleInput() {
        if (GameCanvas.keys[4] || GameCanvas.keys[6]) {
            int count = this.tabs.size();
            // Adding count - 1 steps left without going negative: from tab 0 of 3 tabs, left gives
            // (0 + 2) % 3 = 2.
            this.selectTab((this.selectedTab + (GameCanvas.keys[4] ? count - 1 : 1)) % count);
            // Both keys are cleared so one press changes the tab only once.
            GameCanvas.keys[4] = GameCanvas.keys[6] = false;
        }
        // Scroll stops at 0 going up; going down has no limit here, and rows past the end draw
        // nothing.
        if (GameCanvas.keys[2] && this.scroll > 0) {
            this.scroll--;
        }
        if (GameCanvas.keys[8]) {
            this.scroll++;
        }
        if (GameCanvas.pointerPressed) {
            // A tap on a tab header selects it.
            int tabX = this.x + 5;
            for (int i = 0; i < this.tabs.size(); i++) {
                // Widths must match paint: name width plus 10, tabs 2 pixels apart.
                int w = Draw.font.measure(this.tabName(i)) + 10;
                if (GameCanvas.hitTest(tabX, this.y + 3, w, itemHeight + 2)) {
                    this.selectTab(i);
                }
                tabX += w + 2;
            }
        }
        super.handleInput();
    }

    public final void keyPressed(int key) {
        // On the inbox, keys reach only the base screen; the field is neither drawn nor fed there.
        if (this.selectedTab != 0) {
            this.input.handleKey(key);
        }
        super.keyPressed(key);
    }

    private String tabName(int tab) {
        return (String) ((Object[]) this.tabs.elementAt(tab))[1];
    }

    public final void paint(Graphics g) {
        this.parent.paint(g);
        // Undoes any translation the parent's paint left, so the box is drawn in screen
        // coordinates.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        Dialog.drawBox(g, this.x, this.y, this.width, this.height, 14830356, 5512199, 0);
        int tabX = this.x + 5;
        for (int i = 0; i < this.tabs.size(); i++) {
            String name = this.tabName(i);
            int w = Draw.font.measure(name) + 10;
            if (i == this.selectedTab) {
                Dialog.drawBox(g, tabX, this.y + 3, w, itemHeight + 2, 15203124, 5512199, 0);
            }
            Draw.drawString(g, name, tabX + 5, this.y + 4, i == this.selectedTab ? 3801118 : 16776960, 0);
            tabX += w + 2;
        }
        // The lines of the tab, wrapped, from the scroll position down to the input field.
        Vector lines = (Vector) ((Object[]) this.tabs.elementAt(this.selectedTab))[2];
        int top = this.y + itemHeight + 8;
        // The inbox has no input field, so its lines run to 5 pixels above the box bottom.
        int bottom = this.selectedTab == 0 ? this.y + this.height - 5 : this.input.y - 3;
        g.setClip(this.x, top, this.width, bottom - top);
        int lineY = top;
        int row = 0;
        for (int i = 0; i < lines.size(); i++) {
            // Lines are rewrapped on every paint, to the box width less 14 pixels.
            String[] wrapped = Draw.wrapper.wrap((String) lines.elementAt(i), this.width - 14);
            for (int j = 0; j < wrapped.length; j++, row++) {
                // scroll counts wrapped rows, not messages; skipped rows still advance row.
                if (row >= this.scroll) {
                    Draw.drawString(g, wrapped[j], this.x + 7, lineY, 16777215, 0);
                    lineY += itemHeight;
                }
            }
        }
        // The clip is reset before the field and the soft keys paint.
        g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        if (this.selectedTab != 0) {
            this.input.paint(g);
        }
        super.paint(g);
    }
}
