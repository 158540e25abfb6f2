package app.garden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

import game.GrowingPlant;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Item catalogs, the shop ("Cửa hàng") and the warehouse ("Kho") against the stand-in server. */
public class ShopTest {

    @BeforeClass
    public static void logIn() throws Exception {
        Emulator.start();
        Emulator.registerAndLogin("shopper", "secret");
    }

    @Before
    public void backOnTheFarm() {
        // Game state is changed only under the GameCanvas.instance lock, so it does not interleave
        // with code holding the same lock.
        synchronized (GameCanvas.instance) {
            GameCanvas.closeDialog();
            GameCanvas.popupMenu.visible = false;
            // Each test starts on the farm with no dialog or popup menu left by the one before.
            GameState.getInstance().onEnter();
        }
    }

    /** After a test made a new Session (a restart): its catalogs from the stores, its stock from the server. */
    private static void reload() throws Exception {
        synchronized (GameCanvas.instance) {
            Session s = Session.getInstance();
            s.loadFlowers(); s.loadPots(); s.loadAnimals(); s.loadToys(); s.loadWorms(); s.loadFertilizers(); s.loadAvatars();
            PacketSender.getInstance().requestFarm(SkyGardenMidlet.m_myPlayerInfo.id);
        }
        // Stock is empty after Session.initStatics. The player always holds an avatar, so a
        // non-empty avatarStock shows the farm reply has been read.
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return Session.getInstance().avatarStock.size() > 0;
            }
        });
    }

    /** Number key d as the canvas records it: a tab key, and 2/4/5/6/8 also an arrow or fire. */
    private static void digit(int d) throws Exception {
        synchronized (GameCanvas.instance) {
            // The canvas records a number key in both arrays, so both are set.
            GameCanvas.numberKeys[d] = GameCanvas.keys[d] = true;
        }
        final int key = d;
        // The game clears keys[d] once it has handled the key. Waiting for that keeps the next
        // press from landing in the same frame.
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return !GameCanvas.keys[key];
            }
        });
    }

    /** The player's Gold (0) or Dina (1) once its counter has stopped moving. */
    private static int money(int index) throws InterruptedException {
        // The counter moves towards its target a step at a time. Two equal reads 400 ms apart are
        // taken as the settled value.
        int before;
        do {
            before = SkyGardenMidlet.m_myPlayerInfo.prices[index];
            Thread.sleep(400);
        } while (before != SkyGardenMidlet.m_myPlayerInfo.prices[index]);
        return before;
    }

    private static int quantity(Vector stock, int itemId) {
        for (int i = 0; i < stock.size(); i++) {
            ItemCard item = (ItemCard) stock.elementAt(i);
            if (item.itemId == itemId) return item.quantity;
        }
        // An item not in stock counts as 0, the same as holding none.
        return 0;
    }

    /** Opens the shop on tab (number key) and slot, and presses "Chọn". */
    private static void choose(int tab, int slot) throws Exception {
        synchronized (GameCanvas.instance) {
            GameState.getInstance().showShop();
        }
        digit(tab);
        // Key 6 moves right one slot and key 5 is fire ("Chọn").
        for (int i = 0; i < slot; i++) Emulator.press(6);
        Emulator.press(5);
    }

    @Test
    public void loginStoresTheCatalogsAndTheOwnStock() {
        Session session = Session.getInstance();
        Vector[] catalogs = {session.getFlowerList(), session.getPotList(), session.getAnimalList(), session.getToyList(),
                session.getWormList(), session.getFertilizerList(), session.getAvatarList()};
        for (Vector catalog : catalogs) assertTrue(catalog.size() > 0);
        assertEquals("Hoa Hồng", ((GrowingPlant) session.flowerStock.elementAt(0)).name);
        assertEquals(1, quantity(session.avatarStock, 1));
    }

    @Test
    public void staleKindIsRequestedAndAFreshOneReadFromItsStore() throws Exception {
        final Vector versions = new Vector();
        CatalogItem toys = new CatalogItem();
        toys.kind = 3;
        toys.name = "Trang trí";
        // -5 differs from the version the store is marked with, so the kind counts as stale.
        toys.version = -5;
        synchronized (GameCanvas.instance) {
            Session.initStatics(); // a restart: no catalog in memory
            versions.addElement(toys);
            Session.getInstance().processUpdates(versions);
            // One kind is stale, so one request is pending until its list arrives.
            assertEquals(1, Session.pendingChanges);
            DataInputStream marker = new DataInputStream(new ByteArrayInputStream(Util.loadBytes("ItemType3")));
            marker.readByte();
            marker.readUTF();
            assertTrue(marker.readInt() != -5); // the new version is marked once the list is stored
        }
        // The reply stores the list and marks the store with the version, then pendingChanges
        // drops back to 0.
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return Session.pendingChanges == 0 && Session.getInstance().getToyList() != null;
            }
        });
        // This is a second restart with the same version -5. The store now carries it, so the list
        // is read from the store and nothing is requested.
        synchronized (GameCanvas.instance) {
            Session.initStatics();
            versions.addElement(toys);
            Session.getInstance().processUpdates(versions);
            assertEquals(0, Session.pendingChanges);
            assertEquals(4, Session.getInstance().getToyList().size());
        }
        // initStatics dropped the catalogs and stock that later tests rely on.
        reload();
    }

    @Test
    public void goldAndDinaEachReachTheirTargetStepByStep() {
        PlayerInfo player = new PlayerInfo();
        player.addPrice(1000, 0);
        player.removePrice(10, 1);
        // 50 ticks are enough for both counters to reach their targets. Dina may go below zero (0
        // - 10 = -10).
        for (int tick = 0; tick < 50; tick++) player.applyPrices();
        assertEquals(1000, player.prices[0]);
        assertEquals(-10, player.prices[1]);
        player.addPrice(7, 0);
        player.removePrice(3, 0);
        for (int tick = 0; tick < 50; tick++) player.applyPrices();
        // +7 - 3 nets 4, so 1000 + 4 = 1004.
        assertEquals(1004, player.prices[0]);
    }

    @Test
    public void eachCatalogKindSurvivesItsRecordStore() throws Exception {
        String[] kinds = {"Flowers", "Pots", "Animals", "Toys", "Worms", "Fertilizers", "SpecialItems", "Avatars"};
        String[] lists = {"flower", "pot", "animal", "toy", "worm", "fertilizer", "specialItem", "avatar"};
        synchronized (GameCanvas.instance) {
            Session session = Session.getInstance();
            Vector[] saved = new Vector[kinds.length];
            for (int k = 0; k < kinds.length; k++) {
                // The list is copied before saving, so the values compared are not affected by
                // what save does to its argument.
                saved[k] = new Vector((Vector) field(Session.class, lists[k] + "List").get(session));
                // Methods and fields are found by name: "save"/"load" + kind and kind + "List".
                Session.class.getMethod("save" + kinds[k], Vector.class).invoke(session, new Vector(saved[k]));
            }
            // After a restart load has nothing in memory and must read the record store.
            Session.initStatics();
            Session loaded = Session.getInstance();
            for (int k = 0; k < kinds.length; k++) {
                Session.class.getMethod("load" + kinds[k]).invoke(loaded);
                Vector back = (Vector) field(Session.class, lists[k] + "List").get(loaded);
                assertEquals(saved[k].size(), back.size());
                for (int i = 0; i < back.size(); i++) {
                    ((CatalogItem) saved[k].elementAt(i)).clearLines(); // the tooltip sizes, as painting sets them
                    ((CatalogItem) back.elementAt(i)).clearLines();
                    // Every public field is compared. Wrapping each value in a one-element array
                    // makes deepEquals compare array fields by content and accept two nulls.
                    for (Field f : back.elementAt(i).getClass().getFields()) {
                        assertTrue(kinds[k] + "." + f.getName(), Arrays.deepEquals(new Object[] {f.get(saved[k].elementAt(i))}, new Object[] {f.get(back.elementAt(i))}));
                    }
                }
            }
        }
        // The restart replaced the session, so its catalogs and stock are loaded again.
        reload();
    }

    private static Field field(Class c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    @Test
    public void stockAddsUpAndAnimalsAndAvatarsAreHeldOnce() {
        synchronized (GameCanvas.instance) {
            Session session = Session.getInstance();
            int worms = session.wormStock.size();
            // Kind numbers follow the catalog order: 0 flower, 2 animal, 4 worm, 7 avatar. The
            // same item id merges: 3 + 2 = 5.
            session.addItem(4, 2, 3);
            session.addItem(4, 2, 2);
            assertEquals(5, quantity(session.wormStock, 2));
            // Using up the whole quantity removes the entry, so the list is back to its old size.
            session.consumeItem(4, 2, 5);
            assertEquals(worms, session.wormStock.size());
            session.addItem(2, 3, 1);
            session.addItem(2, 3, 1);
            session.consumeItem(2, 3, 1);
            assertEquals(1, quantity(session.animalStock, 3));
            // An avatar is held at most once: adding 2 and then 1 still leaves quantity 1.
            session.addItem(7, 3, 2);
            session.addItem(7, 3, 1);
            assertEquals(1, quantity(session.avatarStock, 3));
            session.addItem(0, 99, 1); // no such flower in the catalog
            assertEquals(0, quantity(session.flowerStock, 99));
        }
    }

    @Test
    public void buyWithGold() throws Exception {
        int gold = money(0);
        final int roses = quantity(Session.getInstance().flowerStock, 1);
        choose(1, 0); // "Hoa Hồng", 100 Gold
        // Right raises the quantity from 1 to 2.
        Emulator.press(6); // quantity 2
        Emulator.press(5);
        Emulator.press(5); // "Gold"
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return quantity(Session.getInstance().flowerStock, 1) == roses + 2;
            }
        });
        // 2 × 100 Gold = 200.
        assertEquals(gold - 200, money(0));
    }

    @Test
    public void buyWithDina() throws Exception {
        int dina = money(1);
        final int pots = quantity(Session.getInstance().potStock, 2);
        choose(2, 1); // "Chậu Sứ", 400 Gold or 2 Dina
        // Keeps quantity 1, then right moves to "Dina".
        Emulator.press(5);
        Emulator.press(6);
        Emulator.press(5); // "Dina"
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return quantity(Session.getInstance().potStock, 2) == pots + 1;
            }
        });
        // 1 pot × 2 Dina.
        assertEquals(dina - 2, money(1));
    }

    @Test
    public void fundsAndLevelAreCheckedBeforeBuying() throws Exception {
        choose(2, 1); // "Chậu Sứ" x 99 costs 198 Dina
        // Left from quantity 1 gives 99, and 99 × 2 = 198 Dina is more than the player holds.
        Emulator.press(4);
        Emulator.press(5);
        Emulator.press(6); // "Dina"
        Emulator.press(5);
        // The client refuses this before sending anything.
        assertEquals("Không đủ tiền", Emulator.awaitDialog());
        choose(1, 1); // "Hoa Cúc" needs level 3
        assertEquals("Bạn chưa đủ cấp độ để mua Hoa Cúc", Emulator.awaitDialog());
    }

    @Test
    public void changeAvatar() throws Exception {
        choose(7, 1); // "Bé Gái": no quantity step
        Emulator.press(5); // "Gold"
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return quantity(Session.getInstance().avatarStock, 2) == 1;
            }
        });
        // Buying an avatar already held is refused on the client.
        choose(7, 1);
        assertEquals("Bạn đã mua avatar này rồi!", Emulator.awaitDialog());
        synchronized (GameCanvas.instance) {
            GameState.getInstance().showWarehouse();
        }
        // Warehouse tab 7 holds the avatars, and right selects the second one.
        digit(7);
        Emulator.press(6);
        Emulator.press(5);
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return "Bạn có muốn đổi Avatar này không?".equals(Emulator.dialogText());
            }
        });
        Emulator.press(5); // "Có"
        assertEquals(1, SkyGardenMidlet.m_myPlayerInfo.iconIndex);
        Thread.sleep(500); // the change leaves the send queue
        synchronized (GameCanvas.instance) { // the server's record: log in again
            GameState.getInstance().exitToStart();
        }
        Thread.sleep(500); // the closed connection's reader ends
        synchronized (GameCanvas.instance) {
            new LoginModeAction(GameCanvas.loginScreen).execute();
            GameCanvas.loginScreen.accountField.setText("shopper");
            GameCanvas.loginScreen.passwordField.setText("secret");
            // Cleared so the check below proves the value came from the login reply and not from
            // memory.
            SkyGardenMidlet.m_myPlayerInfo.iconIndex = -1;
            GameCanvas.loginScreen.submitLogin();
        }
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return GameCanvas.currentScreen instanceof GameState && !GameCanvas.dialog.visible;
            }
        });
        assertEquals(1, SkyGardenMidlet.m_myPlayerInfo.iconIndex);
    }
}
