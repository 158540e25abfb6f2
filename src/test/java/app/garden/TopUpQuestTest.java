package app.garden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import server.TopUp;

/** Main menu "Nạp tiền thẻ cào", "Nạp Tiền", "Nhiệm vụ", "Nhiệm vụ mỗi ngày" and "Nhật ký" against the stand-in server. */
public class TopUpQuestTest {

    @BeforeClass
    public static void logIn() throws Exception {
        Emulator.start();
        Emulator.registerAndLogin("topupper", "secret");
    }

    @Before
    public void backOnTheFarm() {
        synchronized (GameCanvas.instance) {
            GameCanvas.refresh();
            GameState.getInstance().onEnter();
        }
    }

    /**
     * The list screen is showing with no wait box, meaning the server's reply has been read.
     */
    private static final Emulator.Condition PANEL_SHOWN = new Emulator.Condition() {
        public boolean holds() {
            return GameCanvas.currentScreen == ListScreen.getInstance() && !GameCanvas.dialog.visible;
        }
    };

    /** The player's Gold (0) or Dina (1) once its counter has stopped moving towards it. */
    private static int money(int index) throws InterruptedException {
        int before;
        do {
            before = SkyGardenMidlet.m_myPlayerInfo.prices[index];
            Thread.sleep(500);
        } while (before != SkyGardenMidlet.m_myPlayerInfo.prices[index]);
        return before;
    }

    /** "Nạp tiền thẻ cào" in the main menu. */
    private static void openCardScreen() {
        synchronized (GameCanvas.instance) {
            new RechargeCardAction(null).execute();
        }
    }

    /** Types the card, presses "Nạp tiền thẻ cào" (right soft key), then "Có". */
    private static void submitCard(String code, String serial) throws Exception {
        synchronized (GameCanvas.instance) {
            TopupScreen.getCards(TopupScreen.instance)[0].setText(code);
            TopupScreen.getCards(TopupScreen.instance)[1].setText(serial);
        }
        // Key 13 is the right soft key and key 5 answers "Có".
        Emulator.press(13);
        Emulator.press(5);
    }

    /** Waits for a dialog with this text and leaves it open. */
    private static void awaitText(final String text) throws Exception {
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                // Matches on the start of the text only, so text after it does not matter.
                return GameCanvas.dialog.visible && Emulator.dialogText().startsWith(text);
            }
        });
    }

    @Test
    public void aCardNobodyPaidIsRefused() throws Exception {
        int dina = money(1);
        openCardScreen();
        submitCard("123456789012", "SR100");
        assertEquals("Thẻ không hợp lệ hoặc đã được sử dụng", Emulator.awaitDialog());
        // A refused card leaves Dina unchanged.
        assertEquals(dina, money(1));
    }

    @Test
    public void aCardTheTestMarkedPaidCreditsItsDinaWithTheAdminMessage() throws Exception {
        // The 2 matches the carrier picked below: two downs from Mobiphone reach Viettel.
        TopUp.markPaid(2, "999988887777", "SR200", 50);
        int dina = money(1);
        // The credited card arrives with an admin message, which counts as one unread.
        final int unread = GameState.unreadMessages;
        openCardScreen();
        // Two downs reach the card-type field, which is getCards(...)[2].
        Emulator.press(8);
        Emulator.press(8);
        Emulator.press(5); // "Chọn" on the card type: the carrier menu (Mobiphone, Vinaphone, Viettel, VTC, FPT)
        Emulator.press(8);
        Emulator.press(8);
        Emulator.press(5);
        assertEquals("Viettel", TopupScreen.getCards(TopupScreen.instance)[2].getText());
        submitCard("999988887777", "SR200");
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return GameState.unreadMessages == unread + 1 && !GameCanvas.dialog.visible;
            }
        });
        assertEquals(dina + 50, money(1));
    }

    @Test
    public void theCardCodeMustBeFilledAndAtMostFifteenCharacters() throws Exception {
        openCardScreen();
        synchronized (GameCanvas.instance) {
            TopupScreen.getCards(TopupScreen.instance)[0].setText("  ");
        }
        // "  " is refused the same as an empty code.
        Emulator.press(13);
        assertEquals("Mã số thẻ không hợp lệ", Emulator.awaitDialog());
        synchronized (GameCanvas.instance) {
            // 16 characters, one over the limit of 15.
            TopupScreen.getCards(TopupScreen.instance)[0].setText("1234567890123456");
        }
        Emulator.press(13);
        assertEquals("Mã số thẻ không hợp lệ", Emulator.awaitDialog());
        // Key 12 is the left soft key and closes the screen back to the farm.
        Emulator.press(12); // "Đóng"
        assertSame(GameState.getInstance(), GameCanvas.currentScreen);
    }

    @Test
    public void theTopUpListIsFetchedOnceAndItsSmsFailsWithoutAPhone() throws Exception {
        synchronized (GameCanvas.instance) {
            // A null list forces a fetch from the server. The second call below uses the cached
            // list.
            Session.getInstance().topUpItems = null;
            new ShowTopUpOptionsAction(new MainMenuAction(GameState.getInstance())).execute();
        }
        Emulator.waitFor(PANEL_SHOWN);
        Vector options = Session.getInstance().topUpItems;
        assertEquals(2, options.size());
        assertEquals("GARDEN NAP topupper", ((WrappedLabel) options.elementAt(0)).text);
        Emulator.press(5); // "Chọn": the SMS
        assertEquals("Gửi tin nhắn thất bại", Emulator.awaitDialog());
        synchronized (GameCanvas.instance) {
            GameState.getInstance().onEnter();
            new ShowTopUpOptionsAction(new MainMenuAction(GameState.getInstance())).execute(); // cached: shown at once, no wait box
            assertSame(ListScreen.getInstance(), GameCanvas.currentScreen);
            assertFalse(GameCanvas.dialog.visible);
            assertSame(options, Session.getInstance().topUpItems);
        }
    }

    @Test
    public void aQuestShowsItsRowsAndPaysItsRewardIntoTheWarehouse() throws Exception {
        synchronized (GameCanvas.instance) {
            new ShowQuestAction(null).execute();
        }
        Emulator.waitFor(PANEL_SHOWN);
        ProgressItem need = (ProgressItem) ListScreen.getInstance().getSelectedItem();
        assertEquals(6, need.quantity);
        assertEquals(5, need.currentValue); // 5 Hoa Hồng seeds to start with: not met
        // Worm item 1 is counted before the reward, which pays 2 of them.
        final int worms = QuestScreen.held(4, 1);
        synchronized (GameCanvas.instance) {
            PacketSender.getInstance().sendQuad(0, 1, 1, 0); // buy one more Hoa Hồng
        }
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return QuestScreen.held(0, 1) == 6;
            }
        });
        // Read after the purchase has settled, so the purchase cost is not part of the +300 below.
        int gold = money(0);
        synchronized (GameCanvas.instance) {
            new ShowQuestAction(null).execute();
        }
        awaitText("Hoàn thành nhiệm vụ 1");
        assertEquals(worms + 2, QuestScreen.held(4, 1)); // the reward went into the warehouse
        Emulator.press(5); // "OK"
        assertEquals(gold + 300, money(0));
    }

    @Test
    public void requirementRowsAreTickedWhenTheStockMeetsThem() {
        synchronized (GameCanvas.instance) {
            int held = QuestScreen.held(1, 1);
            Vector rows = new Vector();
            rows.addElement(row(held));
            // One row met by the current stock and one needing a single item more.
            rows.addElement(row(held + 1));
            QuestScreen.getInstance().show("Nhiệm vụ", new Vector(), rows, 1, 0, 0, null, null);
            ProgressItem met = (ProgressItem) rows.elementAt(0);
            ProgressItem notMet = (ProgressItem) rows.elementAt(1);
            assertTrue(met.currentValue >= met.quantity);
            assertFalse(notMet.currentValue >= notMet.quantity);
        }
    }

    private static ProgressItem row(int count) {
        ProgressItem row = new ProgressItem();
        row.type = 1;
        row.category = 1;
        row.itemId = 1;
        row.text = "Có " + count + " Chậu Đất";
        row.setValue("1," + count);
        return row;
    }

    @Test
    public void aDailyQuestIsTakenThenHelpedUntilAllAreDoneForToday() throws Exception {
        // Two daily quests are taken and rescued in turn. After the second one none is left for
        // the day.
        for (int quest = 1; quest <= 2; quest++) {
            synchronized (GameCanvas.instance) {
                new ShowDailyQuestAction(null).execute();
            }
            Emulator.waitFor(PANEL_SHOWN);
            assertEquals("Nhận nhiệm vụ", ListScreen.getInstance().rightKey.label);
            Emulator.press(5);
            awaitText("Nhận nhiệm vụ thành công");
            Emulator.press(5); // "OK": the daily quest again, now taken
            Emulator.waitFor(PANEL_SHOWN);
            assertNull(ListScreen.getInstance().rightKey);
            assertEquals("Cứu trợ", ListScreen.getInstance().leftKey.label);
            // Key 12 is the left soft key, "Cứu trợ", which finishes the taken quest.
            Emulator.press(12);
            // After the first quest the next daily quest is shown. After the second, only the done
            // message is.
            if (quest == 1) Emulator.waitFor(PANEL_SHOWN);
        }
        assertEquals("Bạn đã hoàn thành hết nhiệm vụ trong ngày!", Emulator.awaitDialog());
    }

    @Test
    public void theDiaryListsThePlayersRecentRequests() throws Exception {
        openCardScreen();
        // A refused card code still leaves a top-up entry in the diary.
        submitCard("111", "SR300");
        Emulator.awaitDialog();
        synchronized (GameCanvas.instance) {
            new ShowDiaryAction(null).execute();
        }
        Emulator.waitFor(PANEL_SHOWN);
        Vector diary = Session.getInstance().diary;
        // Newest first: element 0 is the card and the last one is the login.
        assertTrue(((WrappedLabel) diary.elementAt(0)).caption.endsWith("Nạp thẻ cào"));
        assertTrue(((WrappedLabel) diary.lastElement()).caption.endsWith("Đăng nhập"));
    }
}
