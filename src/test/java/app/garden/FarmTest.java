package app.garden;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

import game.GrowingPlant;
import game.PlantInfo;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The farm screen's commands against the stand-in server. The new farm (server.Farms.start): plot 0
 * growing and watered, 1 past half time with a pest and coins, 2 ripe with a pest no animal catches,
 * 6 withered, 8 growing; empty pots on 3, 7 (best pot), 9, 10, 11; no pot on 4 and 5; decorations in
 * storage 0, 2, 4.
 */
public class FarmTest {

    private static int friendId;

    @BeforeClass
    public static void startMidlet() throws Exception {
        Emulator.start();
        // The friend is created first so that its farm exists for the visit test. The nanoTime
        // suffix keeps the names distinct.
        friendId = new FriendsTest.OtherPlayer("friend" + System.nanoTime() % 100000).id;
        // All tests share this one farm, so a test that changes a plot can change what another
        // test sees.
        Emulator.registerAndLogin("farmer" + System.nanoTime() % 100000, "secret");
    }

    private static GameState farm() {
        return GameState.getInstance();
    }

    private static int gold() {
        synchronized (GameCanvas.instance) {
            // Read under the canvas lock so that it does not catch a half-applied update.
            return SkyGardenMidlet.m_myPlayerInfo.prices[0];
        }
    }

    private static void awaitGold(final int gold) throws InterruptedException {
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                // Polled until the server's reply lands. A wrong amount ends in the 20-second
                // timeout.
                return SkyGardenMidlet.m_myPlayerInfo.prices[0] == gold;
            }
        });
    }

    /** Selects the place (plot in view 0, storage slot in view 1) and presses fire. */
    private static void fire(int view, int place) throws InterruptedException {
        synchronized (GameCanvas.instance) {
            farm().viewMode = view;
            farm().selection[view] = place;
        }
        Emulator.press(5);
    }

    /** The entry of the open popup menu whose label starts with label, or null. */
    private static Button entry(String label) throws Exception {
        synchronized (GameCanvas.instance) {
            assertTrue("no menu for " + label, GameCanvas.popupMenu.visible);
            // items is private, so it is read through reflection.
            Field items = GameCanvas.popupMenu.getClass().getDeclaredField("items");
            items.setAccessible(true);
            for (Object o : (Vector) items.get(GameCanvas.popupMenu)) {
                // A prefix match returns the first hit, so a short label can match a longer entry.
                if (((Button) o).label.startsWith(label)) return (Button) o;
            }
            return null;
        }
    }

    /** Whether fire on the plot opens a menu that offers watering; the menu is closed again. */
    private static boolean offersWater(int plot) throws Exception {
        fire(0, plot);
        boolean offered = entry("Tưới nước") != null;
        GameCanvas.popupMenu.visible = false;
        return offered;
    }

    /** Runs the entry of the open popup menu whose label starts with label, as choosing it does. */
    private static void choose(String label) throws Exception {
        synchronized (GameCanvas.instance) {
            Button button = entry(label);
            if (button == null) fail("no entry " + label);
            // The menu is hidden before the action runs, so a menu the action opens stays visible.
            GameCanvas.popupMenu.visible = false;
            button.action.execute();
        }
    }

    private static void run(Action action) {
        synchronized (GameCanvas.instance) {
            action.execute();
        }
    }

    private static boolean hasEffect(Class<?> kind) {
        for (Object effect : farm().effects) {
            if (kind.isInstance(effect)) return true;
        }
        return false;
    }

    @Test
    public void wateringFromThePlotMenuPaysAndQuenchesThePlant() throws Exception {
        int gold = gold();
        // Plot 1 is past half time and starts thirsty.
        assertTrue(farm().plots[1].plant.canHarvest);
        fire(0, 1);
        choose("Tưới nước");
        // Watering pays 5 gold.
        awaitGold(gold + 5);
        assertFalse(farm().plots[1].plant.canHarvest);
        assertTrue(hasEffect(FloatingText.class));
        // Once watered, the plot's menu no longer offers water.
        assertFalse(offersWater(1));
    }

    @Test
    public void waterIsOfferedForTheThirstyPlantsOnly() throws Exception {
        assertTrue(offersWater(8));
        assertFalse(offersWater(0)); // watered on the server
    }

    @Test
    public void fertilizerFromTheListShortensTheGrowTime() throws Exception {
        fire(0, 0);
        choose("Phân bón");
        // The "(" stops the prefix from matching a longer name that starts the same way.
        choose("Phân Xanh(");
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return farm().plots[0].plant.maxTime == 108;
            }
        });
        assertTrue(hasEffect(RainEffect.class));
    }

    @Test
    public void tillingAWitheredPlantRemovesItAtOnce() throws Exception {
        fire(0, 6);
        // Plot 6 is withered, so tilling resets it without a dialog and itemId becomes -1.
        choose("Làm đất");
        assertNull(Emulator.dialogText());
        assertEquals(-1, farm().plots[6].plant.itemId);
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return hasEffect(Effect.class);
            }
        });
    }

    @Test
    public void tillingALivingPlantAsksFirst() throws Exception {
        fire(0, 0);
        choose("Làm đất");
        assertEquals("Bạn có muốn phá cây trồng", Emulator.awaitDialog());
        // awaitDialog closed the prompt without confirming, so the plant stays.
        assertEquals(1, farm().plots[0].plant.itemId);
    }

    @Test
    public void anOwnAnimalCatchesThePestIntoTheWarehouse() throws Exception {
        fire(0, 1);
        choose("Bắt sâu");
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return farm().plots[1].plant.pestId == -1;
            }
        });
        // The caught pest is appended, so it is the last worm in stock.
        assertEquals("Sâu Đỏ", ((ItemCard) Session.getInstance().wormStock.lastElement()).name);
    }

    @Test
    public void catchingNeedsAPestAndAnAnimalThatCatchesIt() throws Exception {
        synchronized (GameCanvas.instance) {
            // Plot 0 has no pest.
            farm().selection[0] = 0;
        }
        run(new CatchPestAction(farm()));
        assertEquals("Cây không có sâu", Emulator.awaitDialog());
        synchronized (GameCanvas.instance) {
            // Plot 2 has a pest that none of the animals catches.
            farm().selection[0] = 2;
        }
        run(new CatchPestAction(farm()));
        assertEquals("Không có chim thích hợp để bắt sâu, vui lòng mua tại cửa hàng", Emulator.awaitDialog());
    }

    @Test
    public void fireOnARipePlantHarvestsItOnce() throws Exception {
        int gold = gold();
        fire(0, 2);
        // A ripe plant is harvested on fire, without a menu, and pays 450 gold.
        assertFalse(GameCanvas.popupMenu.visible);
        awaitGold(gold + 450);
        // A second fire must not pay again. The pause gives any reply time to arrive.
        fire(0, 2);
        Thread.sleep(300);
        assertEquals(gold + 450, gold());
    }

    @Test
    public void collectingTakesTheCoinsOfTheCyclesSinceHalfTime() throws Exception {
        int gold = gold();
        fire(0, 1);
        choose("Lượm tiền");
        awaitGold(gold + 450);
    }

    @Test
    public void aSeedFromTheOwnListIsSownIntoAnEmptyPot() throws Exception {
        fire(0, 3);
        choose("Hoa");
        choose("Hoa Hồng(");
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return farm().plots[3].plant.itemId == 1;
            }
        });
        // A fresh sowing starts in state -52 with the full 120 s and is thirsty.
        assertEquals(-52, farm().plots[3].plant.state);
        assertEquals(120, farm().plots[3].plant.maxTime);
        assertTrue(offersWater(3));
    }

    @Test
    public void aPotFromTheWarehouseGoesOnAnEmptyPlotAndBack() throws Exception {
        fire(0, 4);
        choose("Chậu");
        choose("Chậu Đất(");
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                // Plot 4 had no pot. id 1 is the pot just chosen.
                return farm().plots[4].id == 1;
            }
        });
        // Plot 9's empty pot goes back to storage, and id -1 means no pot.
        fire(0, 9);
        choose("Cất vào kho");
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return farm().plots[9].id == -1;
            }
        });
    }

    @Test
    public void aPotMovesToAnEmptyPlot() throws Exception {
        fire(0, 10);
        choose("Di chuyển");
        Emulator.press(6); // the first empty plot to the right: 11 holds a pot, so on to the first empty one
        synchronized (GameCanvas.instance) {
            // moving marks the pot being carried to the cursor.
            assertTrue(farm().plots[farm().selection[0]].moving);
        }
        Emulator.press(5);
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return !farm().plots[farm().selection[0]].moving;
            }
        });
        assertEquals(2, farm().plots[farm().selection[0]].id);
    }

    @Test
    public void upgradingAPotAsksTheCostThenPays() throws Exception {
        int gold = gold();
        fire(0, 11);
        choose("Nâng cấp");
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return "Nâng cấp Chậu Sứ cần 400Gold và1 Sâu Xanh".equals(Emulator.dialogText());
            }
        });
        Emulator.press(5); // "Có"
        // The dialog named a cost of 400 gold.
        awaitGold(gold - 400);
        assertEquals(2, farm().plots[11].id);
    }

    @Test
    public void theBestPotCannotBeUpgraded() throws Exception {
        fire(0, 7);
        choose("Nâng cấp");
        // Plot 7 holds the best pot, so the server answers with an error.
        assertEquals("Có lỗi xảy ra", Emulator.awaitDialog());
    }

    @Test
    public void decorationsArePlacedStoredAndMoved() throws Exception {
        // View 1 is the storage row. Slot 1 is empty, and slots 2 and 4 hold decorations.
        fire(1, 1);
        choose("Trang trí");
        choose("Xích Đu(");
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return farm().storageSlots[1].id == 1;
            }
        });
        fire(1, 2);
        choose("Cất vào kho");
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return farm().storageSlots[2].id == -1;
            }
        });
        fire(1, 4);
        choose("Di chuyển");
        // One step right carries the decoration from slot 4 to slot 5.
        Emulator.press(6);
        Emulator.press(5);
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return !farm().storageSlots[5].moving && farm().storageSlots[5].id == 3;
            }
        });
        synchronized (GameCanvas.instance) {
            // Back to the plot view, which the other tests assume.
            farm().viewMode = 0;
        }
    }

    @Test
    public void aHungryAnimalIsFedFromTheWarehouse() throws Exception {
        Emulator.press(13); // "Chọn"
        choose("Vật nuôi");
        Emulator.press(5); // "Cho ăn" on the first animal, hungry, eating worm 1
        assertEquals("Đã cho chim ăn", Emulator.awaitDialog());
        assertFalse(((Animal) farm().animals.elementAt(0)).hungry);
        Emulator.press(13); // "Đóng"
    }

    @Test
    public void theSoftKeysOpenTheMenuAndSwitchToTheStorageRow() throws Exception {
        Emulator.press(12); // "Menu"
        synchronized (GameCanvas.instance) {
            // Either a menu or a dialog may open, and both are accepted.
            assertTrue(GameCanvas.popupMenu.visible || GameCanvas.dialog.visible);
            GameCanvas.refresh();
        }
        Emulator.press(13); // "Chọn"
        choose("Trang trí");
        assertEquals(1, farm().viewMode);
        assertEquals("Đóng", farm().centerKey.label);
        Emulator.press(13);
        assertEquals(0, farm().viewMode);
        assertEquals("Chọn", farm().centerKey.label);
    }

    @Test
    public void onAFriendsFarmOneCollectsCoinsCatchesPestsAndGoesHome() throws Exception {
        final int me = SkyGardenMidlet.m_myPlayerInfo.id, gold = gold();
        synchronized (GameCanvas.instance) {
            PlayerInfo friend = new PlayerInfo();
            friend.id = friendId;
            Vector list = new Vector();
            list.addElement(friend);
            // The list holds only the friend, so the visit goes to that farm.
            ListScreen.getInstance().setItems(list);
        }
        run(new VisitFarmAction(farm()));
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return farm().ownerId == friendId && !GameCanvas.dialog.visible;
            }
        });
        assertEquals("Về nhà", farm().centerKey.label);
        fire(0, 1);
        choose("Lượm tiền");
        // Coins picked on a friend's farm go to the visitor's gold.
        awaitGold(gold + 450);
        fire(0, 1);
        choose("Bắt sâu");
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return farm().plots[1].plant.pestId == -1;
            }
        });
        Emulator.press(13); // "Về nhà"
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return farm().ownerId == me && !GameCanvas.dialog.visible;
            }
        });
        assertEquals("Chọn", farm().centerKey.label);
    }

    @Test
    public void aNewCloudFloorAddsARowOfPlots() throws Exception {
        int gold = gold();
        run(new ResetStateAction(farm()));
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return "Giá của viên ngọc là 4000 Bạn có muốn mua ".equals(Emulator.dialogText());
            }
        });
        Emulator.press(5); // "Có"
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return "Bạn đã mở thành công tầng mây mới".equals(Emulator.dialogText());
            }
        });
        Emulator.press(5); // "OK"
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                // A new floor adds a row of 6, so 12 plots become 18.
                return farm().plots.length == 18;
            }
        });
        awaitGold(gold - 4000);
    }

    @Test
    public void aNewCloudFloorOnAOneRowFarmGoesOneRowHigher() throws Exception {
        final Slot[] row = new Slot[6];
        synchronized (GameCanvas.instance) {
            for (int i = 0; i < row.length; i++) row[i] = new Slot();
            // A one-row farm of six empty slots, set locally without asking the server.
            farm().setFarm(farm().ownerId, row, new Vector(), new StorageSlot[0]);
            farm().expandFarm();
            // The new row sits two tree heights above row 0. A 30 px tree puts row 1 60 px higher.
            assertEquals(farm().rowY[0] - (SpriteBank.instance.treeImages[0].getHeight() << 1), farm().rowY[1]);
        }
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return farm().rowCount == 2;
            }
        });
        synchronized (GameCanvas.instance) {
            PacketSender.getInstance().requestFarm(SkyGardenMidlet.m_myPlayerInfo.id); // the own farm back
        }
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                // A different object in plot 0 shows that the server's farm replaced the local
                // one.
                return farm().plots[0] != row[0];
            }
        });
    }

    /**
     * Runs on plain objects, with no server and no key presses.
     */
    @Test
    public void plantStatesFollowTheTimesAndTheClock() {
        PlantInfo rose = new PlantInfo();
        rose.itemId = 1;
        rose.growSeconds = 120;
        Slot plot = new Slot();
        GrowingPlant plant = plot.plant;
        plant.setup(rose, 120);
        // 59 s is one second short of half the 120 s grow time.
        plant.advanceTime(59);
        plot.water();
        assertEquals(-52, plant.state);
        // 61 one-second ticks bring the total to 120 s.
        for (int second = 0; second < 61; second++) plant.tick();
        assertEquals(-51, plant.state);
        assertTrue(plant.ready && plant.canHarvest); // thirsty again at half time
        plant.setup(rose, 240);
        plant.advanceTime(150); // past half of its 240 s, though not within half its harvest window
        assertEquals(-51, plant.state);
        plant.setup(rose, 120);
        assertTrue(plant.ready); // a new plant is thirsty
        plot.water();
        assertFalse(plant.ready);
        plant.advanceTime(120);
        assertEquals(-50, plant.state);
        plant.advanceTime(240);
        assertEquals(-49, plant.state);
    }
}
