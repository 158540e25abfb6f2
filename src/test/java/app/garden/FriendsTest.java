package app.garden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

import game.FriendSearchScreen;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * "Bạn bè", search and friend requests, visiting, "Tin nhắn" and "Bảng Xếp Hạng" between the
 * emulator's account and a second account on its own socket.
 */
public class FriendsTest {

    private static int me;

    @BeforeClass
    public static void logIn() throws Exception {
        // Every test in this class shares this one midlet session and account, so test methods
        // leave the farm, friends and messages as they found them or tolerate what earlier tests
        // left.
        Emulator.start();
        Emulator.registerAndLogin("an", "secret");
        me = SkyGardenMidlet.m_myPlayerInfo.id;
    }

    @Before
    public void backOnTheFarm() {
        // UI fields are reset under the canvas lock that every other test uses for screen state,
        // so the reset does not interleave with key handling or incoming frames.
        synchronized (GameCanvas.instance) {
            GameCanvas.refresh();
            // Tab -1 is the farm's own view; the ranking test expects the tab to become 0 once
            // "Bảng Xếp Hạng" opens.
            GameState.getInstance().tab = -1;
            GameState.getInstance().onEnter();
        }
    }

    /** The second account: registers and logs in over a plain socket, as ClientSession reads it. */
    static final class OtherPlayer {
        final Socket socket;
        final DataInputStream in;
        byte[] key;
        int readIndex, writeIndex, id;

        OtherPlayer(String name) throws IOException {
            socket = new Socket("127.0.0.1", Emulator.port);
            // A missing reply fails the test after 20 seconds with a timeout instead of blocking
            // forever.
            socket.setSoTimeout(20000);
            in = new DataInputStream(socket.getInputStream());
            // The key is still null here, so this request and its reply travel unmasked; every
            // later frame is masked in both directions.
            send(-27);
            DataInputStream k = receive(-27);
            key = new byte[k.readByte()];
            k.readFully(key);
            // This is a running XOR over the received bytes: each byte becomes itself XOR all
            // bytes before it, e.g. 1, 2, 3 become 1, 3, 0.
            for (int i = 0; i < key.length - 1; i++) key[i + 1] ^= key[i];
            // Register (-2) must come before login (-1); the register reply is read only to keep
            // the stream in step.
            send(-2, name, "pw");
            receive(-2);
            send(-1, name, "pw", "1.1.9");
            DataInputStream login = receive(-1);
            // The leading boolean is skipped unchecked; the player's id follows it.
            login.readBoolean();
            id = login.readInt();
        }

        /** Sends a frame; fields are written as utf (String), i32 (Integer) or bool (Boolean). */
        void send(int type, Object... fields) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream body = new DataOutputStream(bytes);
            for (Object f : fields) {
                // A String is written as writeUTF (two-byte length, then modified UTF-8). Anything
                // that is neither String nor Integer is cast to Boolean, so another type throws
                // ClassCastException and null throws on unboxing.
                if (f instanceof String) body.writeUTF((String) f);
                else if (f instanceof Integer) body.writeInt((Integer) f);
                else body.writeBoolean((Boolean) f);
            }
            byte[] payload = bytes.toByteArray();
            byte[] frame = new byte[payload.length + 3];
            frame[0] = (byte) type;
            // The length is two bytes, big-endian: 300 bytes gives 1 and 44. Payloads must stay
            // under 65536 bytes, because higher bits are dropped.
            frame[1] = (byte) (payload.length >> 8);
            frame[2] = (byte) payload.length;
            System.arraycopy(payload, 0, frame, 3, payload.length);
            // The whole frame, header included, is masked. writeIndex and readIndex advance
            // separately, each wrapping modulo the key length.
            for (int i = 0; i < frame.length && key != null; i++) frame[i] ^= key[writeIndex++ % key.length];
            socket.getOutputStream().write(frame);
        }

        /** Skips frames until one of this type comes, and gives its payload. */
        DataInputStream receive(int type) throws IOException {
            while (true) {
                byte t = next(), hi = next(), lo = next();
                // The & 0xFF masks keep negative signed bytes from sign-extending into the length.
                byte[] payload = new byte[(hi & 0xFF) << 8 | lo & 0xFF];
                // Skipped frames are still read byte by byte through next(), so readIndex stays in
                // step with the server's mask.
                for (int i = 0; i < payload.length; i++) payload[i] = next();
                if (t == type) return new DataInputStream(new ByteArrayInputStream(payload));
            }
        }

        private byte next() throws IOException {
            byte b = in.readByte();
            // Before the key arrives, bytes pass through unchanged.
            return key == null ? b : (byte) (b ^ key[readIndex++ % key.length]);
        }
    }

    /** Picks entry n of the popup menu that shows. */
    private static void menu(int n) throws Exception {
        // Key 8 moves one row down, and 5 fires on the row reached; entry 0 is picked with no
        // moves.
        for (int i = 0; i < n; i++) Emulator.press(8);
        Emulator.press(5);
    }

    /** Takes the class, not the instance: a screen's instance is made lazily, maybe on the reader thread. */
    private static void awaitScreen(final Class screen) throws Exception {
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                // The dialog check waits out any "please wait" dialog still covering the new
                // screen.
                return screen.isInstance(GameCanvas.currentScreen) && !GameCanvas.dialog.visible;
            }
        });
    }

    /** The other player asks through "Kết bạn" (-7 with this player's id); "Có" here answers. */
    private static void befriend(OtherPlayer other) throws Exception {
        other.send(-7, me);
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return GameCanvas.dialog.visible;
            }
        });
        // Key 5 answers the request dialog with "Có".
        Emulator.press(5);
    }

    /** "Menu", "Bạn bè"; then down to the player's row. */
    private static void openFriends(int playerId) throws Exception {
        Emulator.press(12);
        menu(2);
        awaitScreen(ListScreen.class);
        Vector friends = Session.getInstance().friends;
        // The loop stops on the row with playerId. It never moves past the last row, so an id not
        // in the list (-1) just leaves the last row selected, and an empty list gets no moves.
        for (int i = 0; i < friends.size() && ((PlayerInfo) friends.elementAt(i)).id != playerId; i++) {
            if (i + 1 < friends.size()) Emulator.press(8);
        }
    }

    @Test
    public void aRequestAnsweredHereShowsTheFriendInTheListWithItsCard() throws Exception {
        OtherPlayer binh = new OtherPlayer("binh");
        befriend(binh);
        DataInputStream answer = binh.receive(-30);
        assertEquals(me, answer.readInt());
        openFriends(binh.id);
        PlayerInfo friend = (PlayerInfo) ListScreen.getInstance().getSelectedItem();
        assertEquals("binh", friend.name);
        assertTrue(friend.online);
        Emulator.press(12);
        menu(1); // "Xem thông tin"
        awaitScreen(PlayerCard.class);
        Emulator.press(13);
        openFriends(binh.id);
        Emulator.press(12);
        menu(0); // "Xóa"
        assertFalse(Session.getInstance().friends.contains(friend));
        // The polling lasts about 20 × 100 ms plus round trips. -6 returns the other account's
        // friend count, which must drop to 0.
        for (int tries = 0; tries < 20; tries++) { // the removal reaches the server through the send queue
            binh.send(-6);
            if (binh.receive(-6).readShort() == 0) return;
            Thread.sleep(100);
        }
        throw new AssertionError("still a friend on the server");
    }

    @Test
    public void searchAndKetBanVisitTheFarmAndTheOtherAccountAccepts() throws Exception {
        OtherPlayer chi = new OtherPlayer("chi");
        // The id -1 matches no row; this only opens the list.
        openFriends(-1);
        Emulator.press(12);
        menu(2); // "Tìm kiếm"
        synchronized (GameCanvas.instance) {
            // Text is set directly under the canvas lock instead of being typed key by key.
            FriendSearchScreen.getSlots(FriendSearchScreen.current)[0].setText("chi");
        }
        Emulator.press(13);
        awaitScreen(ListScreen.class);
        assertEquals("chi", ((PlayerInfo) ListScreen.getInstance().getSelectedItem()).name);
        Emulator.press(5); // "Kết bạn"
        awaitScreen(GameState.class);
        assertEquals(chi.id, GameState.getInstance().ownerId);
        // -31 is the request as the other account sees it; answering -30 with true accepts it.
        DataInputStream request = chi.receive(-31);
        assertEquals(me, request.readInt());
        chi.send(-30, me, true);
        assertEquals("chi đã nhận lời kết bạn", Emulator.awaitDialog());
        assertTrue(((PlayerInfo) Session.getInstance().friends.lastElement()).id == chi.id);
    }

    @Test
    public void chonVisitsTheFriendsFarmAndVeNhaComesHome() throws Exception {
        OtherPlayer dung = new OtherPlayer("dung");
        befriend(dung);
        openFriends(dung.id);
        Emulator.press(13); // "Chọn"
        awaitScreen(GameState.class);
        assertEquals(dung.id, GameState.getInstance().ownerId);
        assertEquals("dung", GameState.getInstance().visitingFriend.name);
        assertEquals("Về nhà", GameState.getInstance().centerKey.label);
        Emulator.press(13);
        awaitScreen(GameState.class);
        assertEquals(me, GameState.getInstance().ownerId);
        assertEquals(null, GameState.getInstance().visitingFriend);
        assertEquals("Chọn", GameState.getInstance().centerKey.label);
    }

    @Test
    public void aMessageArrivesInItsTabAndTheAnswerReachesTheOtherAccount() throws Exception {
        OtherPlayer em = new OtherPlayer("em");
        em.send(-34, me, "chào an");
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return GameState.unreadMessages > 0;
            }
        });
        Emulator.press(12);
        menu(5); // "Tin nhắn"
        awaitScreen(MessageScreen.class);
        assertEquals(0, GameState.unreadMessages);
        assertEquals("em: chào an", MessageScreen.getInstance().messages.lastElement());
        // Key 4 is pressed once to reach em's tab, the newest one.
        Emulator.press(4); // the last tab: em's
        synchronized (GameCanvas.instance) {
            MessageScreen.getInstance().input.setText("chào em");
        }
        Emulator.press(13); // "Gửi"
        DataInputStream message = em.receive(-34);
        assertEquals(me, message.readInt());
        assertEquals("an", message.readUTF());
        assertEquals("chào em", message.readUTF());
        Emulator.press(12);
        menu(0); // "Đóng tab"
        assertFalse("em".equals(((Object[]) MessageScreen.getInstance().getTab(MessageScreen.getInstance().selectedTab))[1]));
        Emulator.press(12);
        Emulator.press(2);
        Emulator.press(5); // "Đóng", the last entry
        awaitScreen(GameState.class);
    }

    @Test
    public void eachRankingTabListsThePlayersBestFirst() throws Exception {
        // A second account makes sure the level ranking holds at least two players.
        new OtherPlayer("giau");
        Emulator.press(12);
        menu(11); // "Bảng Xếp Hạng"
        awaitScreen(ListScreen.class);
        assertEquals(0, GameState.getInstance().tab);
        assertTrue(Session.getInstance().levelRanking.size() >= 2);
        int[] tabs = {1, 2};
        for (int tab : tabs) {
            Emulator.press(12);
            // The menu lists the other tabs only, so tab 1 is entry 0 and tab 2 is entry 1.
            menu(tab - 1); // "Địa chủ", "Đại gia"
            awaitScreen(ListScreen.class);
            assertEquals(tab, GameState.getInstance().tab);
            Vector list = tab == 1 ? Session.getInstance().landRanking : Session.getInstance().wealthRanking;
            for (int i = 1; i < list.size(); i++) {
                // The ranking is non-increasing in prices[tab - 1]; equal neighbours pass.
                assertTrue(((PlayerInfo) list.elementAt(i - 1)).prices[tab - 1] >= ((PlayerInfo) list.elementAt(i)).prices[tab - 1]);
            }
        }
        Emulator.press(13); // "Xem thông tin"
        awaitScreen(PlayerCard.class);
        Emulator.press(13);
    }

    @Test
    public void searchingForTheOwnNameIsRefusedAndNoMatchSaysSo() throws Exception {
        openFriends(-1);
        Emulator.press(12);
        menu(2);
        synchronized (GameCanvas.instance) {
            FriendSearchScreen.getSlots(FriendSearchScreen.current)[0].setText("AN");
        }
        Emulator.press(13);
        assertEquals("Tên tìm kiếm không hợp lệ", Emulator.awaitDialog());
        assertSame(FriendSearchScreen.current, GameCanvas.currentScreen);
        synchronized (GameCanvas.instance) {
            FriendSearchScreen.getSlots(FriendSearchScreen.current)[0].setText("nobody");
        }
        Emulator.press(13);
        assertEquals("Không tìm thấy bạn", Emulator.awaitDialog());
    }

    @Test
    public void aProfileThatRefusesFriendsDeclinesAtOnce() throws Exception {
        OtherPlayer hoa = new OtherPlayer("hoa");
        // With mode 1 the client declines by itself, and no dialog appears. The reset below
        // restores mode 0 for the other tests.
        SkyGardenMidlet.m_myPlayerInfo.friendRequestMode = 1; // the profile's "Không Đồng ý"
        hoa.send(-7, me);
        DataInputStream answer = hoa.receive(-30);
        assertEquals(me, answer.readInt());
        answer.readUTF();
        // This skips 12 bytes between the name and the accept flag.
        answer.skipBytes(2 + 4 + 4 + 1 + 1); // level, Gold, Dina, avatar, online
        assertFalse(answer.readBoolean()); // declined
        assertFalse(GameCanvas.dialog.visible);
        SkyGardenMidlet.m_myPlayerInfo.friendRequestMode = 0;
    }

    @Test
    public void theUnreadCountRisesOnlyAwayFromTheMessageScreen() throws Exception {
        OtherPlayer kim = new OtherPlayer("kim");
        // The count starts from zero because earlier tests in this class may have left messages
        // unread.
        GameState.unreadMessages = 0;
        kim.send(-34, me, "một");
        kim.send(-34, me, "hai");
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return GameState.unreadMessages == 2;
            }
        });
        synchronized (GameCanvas.instance) {
            // The message screen is opened directly, without the menu, so only arrival on that
            // screen is tested.
            new ShowMessagesAction(null).execute();
        }
        kim.send(-34, me, "ba");
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return "kim: ba".equals(MessageScreen.getInstance().messages.lastElement());
            }
        });
        assertEquals(0, GameState.unreadMessages);
    }

    @Test
    public void aFetchedRankingTabShowsWithoutAskingAgain() throws Exception {
        synchronized (GameCanvas.instance) {
            // A null cache forces the first show to ask the server.
            Session.getInstance().levelRanking = null;
            new ShowRankingAction(new MainMenuAction(GameState.getInstance())).execute();
            assertTrue(GameCanvas.dialog.visible); // asked the server
        }
        awaitScreen(ListScreen.class);
        synchronized (GameCanvas.instance) {
            new CloseRankingAction(null).execute();
            new ShowRankingAction(new MainMenuAction(GameState.getInstance())).execute();
            assertSame(ListScreen.getInstance(), GameCanvas.currentScreen); // shown from the cache
            assertFalse(GameCanvas.dialog.visible);
            new LevelRankingAction(new RankingMenu(GameState.getInstance())).execute();
            assertFalse(GameCanvas.dialog.visible); // the tab showing: nothing to do
            new WealthRankingAction(new RankingMenu(GameState.getInstance())).execute();
            assertTrue(GameCanvas.dialog.visible); // another tab: asked the server
        }
        awaitScreen(ListScreen.class);
        // Switching to another tab is expected to drop the cached level ranking.
        assertEquals(null, Session.getInstance().levelRanking);
    }
}
