/*
 * Keeps the player's inventory in seven in-memory stock lists and the item catalogs that describe
 * each kind, and keeps those catalogs in step with the server. processUpdates compares each kind's
 * version with a record stored through Util. It reloads an up-to-date kind from the stored list
 * and asks the server for an out-of-date one. The matching saveX call later installs the server's
 * list, stores it and writes its version marker. pendingChanges counts the replies still due, and
 * the farm is requested once it is back at zero. distributeItems, addItem and consumeItem fill and
 * adjust the stock lists, using the catalogs' findX lookups for names and starting values.
 */
package app.garden;

import game.ClassRegistry;
import game.GrowingPlant;
import game.PlantInfo;
import game.FertilizerItem;

import app.garden.main.SkyGardenMidlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

/**
 * Session Object - quản lý in-memory data
 * Container cho danh sách 7 loại item trong kho + bảng tham chiếu catalog
 * 
 * Vai trò:
 * - Giữ list items (pots, flowers, animals, toys, fertilizers, worms, avatars)
 * - Giữ catalog tables, lưu cache qua Util
 * - Đồng bộ phiên bản catalog với server (processUpdates)
 */
public final class Session {
    /**
     * One stock list per category code used by distributeItems, addItem and consumeItem: 0
     * flowers, 1 pots, 2 animals, 3 toys, 4 worms, 5 fertilizers, 7 avatars. The shown code only
     * clears and refills these vectors and never reassigns them, so a reference kept by a caller
     * stays current.
     */
    public Vector potStock = new Vector();
    public Vector flowerStock = new Vector();
    public Vector animalStock = new Vector();
    public Vector toyStock = new Vector();
    public Vector fertilizerStock = new Vector();
    public Vector wormStock = new Vector();
    public Vector avatarStock = new Vector();

    public Vector spareListH = null;
    public Vector spareListI = null;
    public Vector spareListJ = null;
    public Vector spareListK = null;
    public Vector spareListL = null;
    public Vector spareListM = null;
    public Vector spareListN = null;

    /** Lists the server sends on request: rankings by level, land and wealth, friends, search results, diary, top-up options. */
    public Vector levelRanking = null;
    public Vector landRanking = null;
    public Vector wealthRanking = null;
    public Vector friends = null;
    public Vector searchResults = null;
    public Vector diary = null;
    public Vector topUpItems = null;

    
    /**
     * Set to the number of kinds requested in the last processUpdates call and lowered by one in
     * every saveX call. syncPlayerInfo acts only when it is exactly zero. For example, two kinds
     * requested gives 2, the first save leaves 1 and the second save leaves 0, which sends the
     * farm request.
     */
    public static int pendingChanges;      // Pending update count
    // Version markers of the requested kinds (by kind, ItemType0 to ItemType8), written when the
    // list itself is saved
    private static CatalogItem[] requestedKinds = new CatalogItem[9];
    public static boolean catalogLinesBuilt;     // set once rebuildCatalogLines has run
    /**
     * Replaced by every initStatics call, so a Session fetched before a reset keeps its old stock
     * and catalogs while getInstance returns the new, empty one.
     */
    public static Session instance;

    static {
        // Registration runs before initStatics creates the singleton, so the singleton exists once
        // class loading finishes.
        ClassRegistry.regClass(35);
        initStatics();
    }

    /**
     * Get singleton instance
     */
    public static Session getInstance() {
        // This is never null after class initialisation, because the static block has already
        // called initStatics.
        return instance;
    }

    /**
     * The vector is emptied in place rather than replaced, so every holder of the same reference
     * sees it empty. A null argument is ignored.
     */
    public static void clearVector(Vector vec) {
        if (vec != null) {
            vec.removeAllElements();
        }
    }

    /**
     * Rebuilds the tooltip lines of every loaded catalog entry
     * Chỉ chạy một lần cho đến khi clearAllStorage reset cờ catalogLinesBuilt
     */
    public final void rebuildCatalogLines() {
        // This one-shot guard is a static flag shared by all instances. Only clearAllStorage and
        // initStatics set it back to false.
        if (catalogLinesBuilt) {
            return;
        }
        // The flag is raised before any list is walked. A second call is therefore a no-op even if
        // some catalogs were still null the first time, so catalogs loaded later get their lines
        // rebuilt only after a reset of the flag.
        catalogLinesBuilt = true;

        // Each catalog is skipped while null. Only the entries' lines are rebuilt; the lists and
        // their entries stay in place. Each cast must match the element type that the loadX and
        // saveX methods store for that list.
        if (animalList != null) {
            int i = 0;
            int size = animalList.size();
            while (i < size) {
                AnimalInfo animalInfo = (AnimalInfo) animalList.elementAt(i);
                animalInfo.clearLines();
                i++;
            }
        }

        if (toyList != null) {
            int i = 0;
            int size = toyList.size();
            while (i < size) {
                ToyInfo toyInfo = (ToyInfo) toyList.elementAt(i);
                toyInfo.clearLines();
                i++;
            }
        }

        if (potList != null) {
            int i = 0;
            int size = potList.size();
            while (i < size) {
                PotInfo potInfo = (PotInfo) potList.elementAt(i);
                potInfo.clearLines();
                i++;
            }
        }

        if (flowerList != null) {
            int i = 0;
            int size = flowerList.size();
            while (i < size) {
                PlantInfo flowerInfo = (PlantInfo) flowerList.elementAt(i);
                flowerInfo.clearLines();
                i++;
            }
        }

        if (fertilizerList != null) {
            int i = 0;
            int size = fertilizerList.size();
            while (i < size) {
                Fertilizer fertilizerInfo = (Fertilizer) fertilizerList.elementAt(i);
                fertilizerInfo.clearLines();
                i++;
            }
        }

        if (wormList != null) {
            int i = 0;
            int size = wormList.size();
            while (i < size) {
                WormInfo wormInfo = (WormInfo) wormList.elementAt(i);
                wormInfo.clearLines();
                i++;
            }
        }

        // Special items have no subclass of their own here; loadSpecialItems stores plain
        // CatalogItem objects, so the cast is to the base type.
        if (specialItemList != null) {
            int i = 0;
            int size = specialItemList.size();
            while (i < size) {
                CatalogItem specialItem = (CatalogItem) specialItemList.elementAt(i);
                specialItem.clearLines();
                i++;
            }
        }

        // Avatars are the last catalog walked. Every list is checked on its own, so a null one
        // does not stop the others.
        if (avatarList != null) {
            int i = 0;
            int size = avatarList.size();
            while (i < size) {
                AvatarInfo avatarInfo = (AvatarInfo) avatarList.elementAt(i);
                avatarInfo.clearLines();
                i++;
            }
        }
    }

    /**
     * Distribute items từ wrapper list vào 7 stock vectors
     */
    public final void distributeItems(Vector stockItems) {
        // All seven stock lists are emptied first, so each call replaces the inventory rather than
        // merging into it.
        animalStock.removeAllElements();
        potStock.removeAllElements();
        flowerStock.removeAllElements();
        toyStock.removeAllElements();
        wormStock.removeAllElements();
        fertilizerStock.removeAllElements();
        avatarStock.removeAllElements();

        // Each element is an ItemCard whose category selects its stock list. An item with category
        // 6 or any code outside 0 to 5 and 7 matches no case and is dropped, because the input
        // list is emptied at the end.
        int size = stockItems.size();
        int i = 0;
        while (i < size) {
            ItemCard item = (ItemCard) stockItems.elementAt(i);
            switch (item.category) {
                case 0: {
                    // PlantInfo stock - add to list & set name
                    flowerStock.addElement(item);
                    // The catalog name replaces the card's name only when the catalog is loaded
                    // and holds the id. Otherwise the card keeps whatever name it arrived with.
                    PlantInfo flowerInfo = findFlower(item.itemId);
                    if (flowerInfo != null) {
                        item.name = flowerInfo.name;
                    }
                    break;
                }
                case 1: {
                    // Pot stock
                    potStock.addElement(item);
                    // Pot cards get their name the same way as flowers, through findPot.
                    PotInfo potInfo = findPot(item.itemId);
                    if (potInfo != null) {
                        item.name = potInfo.name;
                    }
                    break;
                }
                case 2: {
                    // Animal stock
                    animalStock.addElement(item);
                    // findAnimal matches on animalId, so a card's itemId here is compared with the
                    // catalog's animalId field, not with the catalog's itemId.
                    AnimalInfo animalInfo = findAnimal(item.itemId);
                    if (animalInfo != null) {
                        item.name = animalInfo.name;
                    }
                    break;
                }
                case 3: {
                    // Toy stock
                    toyStock.addElement(item);
                    ToyInfo toyInfo = findToy(item.itemId);
                    if (toyInfo != null) {
                        item.name = toyInfo.name;
                    }
                    break;
                }
                case 4: {
                    // Worm stock
                    wormStock.addElement(item);
                    WormInfo wormInfo = findWorm(item.itemId);
                    if (wormInfo != null) {
                        item.name = wormInfo.name;
                    }
                    break;
                }
                case 5: {
                    // Fertilizer stock
                    fertilizerStock.addElement(item);
                    Fertilizer fertilizerInfo = findFertilizer(item.itemId);
                    if (fertilizerInfo != null) {
                        item.name = fertilizerInfo.name;
                    }
                    break;
                }
                case 7: {
                    // Avatar stock
                    avatarStock.addElement(item);
                    // findAvatar matches on the catalog entry's itemId. A missing avatar catalog
                    // leaves both the name and the id of the card as they arrived.
                    AvatarInfo avatarInfo = findAvatar(item.itemId);
                    if (avatarInfo != null) {
                        item.name = avatarInfo.name;
                        item.itemId = avatarInfo.itemId;
                    }
                    break;
                }
            }
            i++;
        }
        // The caller's vector is left empty, and its cards now live only in the stock lists.
        stockItems.removeAllElements();
    }

    /**
     * Consume item từ stock - giảm quantity hoặc xóa nếu hết
     */
    public final void consumeItem(int category, int itemId, int quantity) {
        // Subtracts quantity from entries with a matching itemId in the chosen category's stock.
        // If an entry falls to zero or below it is removed and the method returns, so a partly
        // used entry lets the loop go on to later entries with the same id. For example, stock 3
        // and consume 5 gives -2, so the entry is removed. With no match nothing changes.
        switch (category) {
            case 0: {
                // Consume flower
                int i = 0;
                int size = flowerStock.size();
                while (i < size) {
                    GrowingPlant flower = (GrowingPlant) flowerStock.elementAt(i);
                    if (flower.itemId == itemId) {
                        flower.quantity -= quantity;
                        if (flower.quantity <= 0) {
                            // Returning right after removeElementAt keeps the cached size from
                            // going stale, because the loop would otherwise read past the
                            // shortened list.
                            flowerStock.removeElementAt(i);
                            return;
                        }
                    }
                    i++;
                }
                return;
            }
            case 1: {
                // Consume pot
                int i = 0;
                int size = potStock.size();
                while (i < size) {
                    // The loops cast each element to the category's entry type (GrowingPlant,
                    // Slot, StorageSlot, WormStockEntry, FertilizerItem, AvatarStockEntry), so
                    // anything placed in a stock list must be of that type.
                    Slot pot = (Slot) potStock.elementAt(i);
                    if (pot.itemId == itemId) {
                        pot.quantity -= quantity;
                        if (pot.quantity <= 0) {
                            potStock.removeElementAt(i);
                            return;
                        }
                    }
                    i++;
                }
                return;
            }
            case 2: {
                // Animals are not consumed here
                return;
            }
            case 3: {
                // Consume toy
                int i = 0;
                int size = toyStock.size();
                while (i < size) {
                    StorageSlot toy = (StorageSlot) toyStock.elementAt(i);
                    if (toy.itemId == itemId) {
                        toy.quantity -= quantity;
                        if (toy.quantity <= 0) {
                            toyStock.removeElementAt(i);
                            return;
                        }
                    }
                    i++;
                }
                return;
            }
            case 4: {
                // Consume worm
                int i = 0;
                int size = wormStock.size();
                while (i < size) {
                    WormStockEntry worm = (WormStockEntry) wormStock.elementAt(i);
                    if (worm.itemId == itemId) {
                        worm.quantity -= quantity;
                        if (worm.quantity <= 0) {
                            wormStock.removeElementAt(i);
                            return;
                        }
                    }
                    i++;
                }
                return;
            }
            case 5: {
                // Consume fertilizer
                int i = 0;
                int size = fertilizerStock.size();
                while (i < size) {
                    FertilizerItem fertilizer = (FertilizerItem) fertilizerStock.elementAt(i);
                    if (fertilizer.itemId == itemId) {
                        fertilizer.quantity -= quantity;
                        if (fertilizer.quantity <= 0) {
                            fertilizerStock.removeElementAt(i);
                            return;
                        }
                    }
                    i++;
                }
                return;
            }
            case 6: {
                // Special items are not kept in a stock list
                return;
            }
            case 7: {
                // Consume avatar
                int i = 0;
                // Avatars are decremented like the other kinds, even though addItem only ever
                // gives them a quantity of 1.
                int size = avatarStock.size();
                while (i < size) {
                    AvatarStockEntry avatar = (AvatarStockEntry) avatarStock.elementAt(i);
                    if (avatar.itemId == itemId) {
                        avatar.quantity -= quantity;
                        if (avatar.quantity <= 0) {
                            avatarStock.removeElementAt(i);
                            return;
                        }
                    }
                    i++;
                }
            }
        }
    }

    /**
     * Add item vào stock - tìm existing & increment, hoặc tạo mới
     */
    public final void addItem(int category, int itemId, int quantity) {
        // The found flag is shared by every case. Each stacking case adds to the first matching
        // entry, breaks out, and only falls through to creating an entry when no match existed.
        // For example, an existing pot entry with quantity 2 plus quantity 3 becomes 5, and no new
        // Slot is made.
        boolean found = false;
        switch (category) {
            case 0: {
                // Add flower
                int i = 0;
                int size = flowerStock.size();
                while (i < size) {
                    GrowingPlant flower = (GrowingPlant) flowerStock.elementAt(i);
                    if (flower.itemId == itemId) {
                        flower.quantity += quantity;
                        found = true;
                        break;
                    }
                    i++;
                }
                // A new entry is created only when the catalog holds the id. If the flower catalog
                // is not loaded or the id is unknown, the add is silently dropped. PlantInfo entries
                // also copy sell price, water need, yield count and harvest time from the catalog.
                if (!found) {
                    PlantInfo flowerInfo = findFlower(itemId);
                    if (flowerInfo != null) {
                        GrowingPlant flower = new GrowingPlant();
                        flower.itemId = itemId;
                        flower.quantity = quantity;
                        flower.harvestCount = flowerInfo.harvestPrice;
                        flower.name = flowerInfo.name;
                        flower.pestId = flowerInfo.pestId;
                        flower.harvestCycle = flowerInfo.cycleCount;
                        flower.totalTime = flowerInfo.growSeconds;
                        flowerStock.addElement(flower);
                    }
                }
                return;
            }
            case 1: {
                // Add pot
                int i = 0;
                int size = potStock.size();
                while (i < size) {
                    Slot pot = (Slot) potStock.elementAt(i);
                    if (pot.itemId == itemId) {
                        pot.quantity += quantity;
                        found = true;
                        break;
                    }
                    i++;
                }
                // As with flowers, a new pot entry is made only when findPot knows the id, so an
                // add before the pot catalog is loaded is lost.
                if (!found) {
                    PotInfo potInfo = findPot(itemId);
                    if (potInfo != null) {
                        Slot pot = new Slot();
                        pot.quantity = quantity;
                        pot.itemId = itemId;
                        pot.name = potInfo.name;
                        potStock.addElement(pot);
                    }
                }
                return;
            }
            case 2: {
                // Add animal (single per kind)
                int i = 0;
                int size = animalStock.size();
                while (i < size) {
                    Animal animal = (Animal) animalStock.elementAt(i);
                    // An animal already in stock ends the call with nothing changed; the quantity
                    // argument is not added.
                    if (animal.itemId == itemId) {
                        return;
                    }
                    i++;
                }
                AnimalInfo animalInfo = findAnimal(itemId);
                if (animalInfo != null) {
                    Animal animal = new Animal(itemId);
                    animal.itemId = itemId;
                    // A new animal always starts at quantity 1, whatever quantity was passed.
                    animal.quantity = 1;
                    animal.name = animalInfo.name;
                    // animal.itemId keeps the animal id used for the lookup, while animal.id takes
                    // the catalog entry's own itemId.
                    animal.id = animalInfo.itemId;
                    animalStock.addElement(animal);
                }
                return;
            }
            case 3: {
                // Add toy
                int i = 0;
                int size = toyStock.size();
                while (i < size) {
                    StorageSlot toy = (StorageSlot) toyStock.elementAt(i);
                    if (toy.itemId == itemId) {
                        toy.quantity += quantity;
                        found = true;
                        break;
                    }
                    i++;
                }
                if (!found) {
                    ToyInfo toyInfo = findToy(itemId);
                    if (toyInfo != null) {
                        StorageSlot toy = new StorageSlot();
                        // iconId is set equal to itemId, the same pairing loadToys uses for
                        // catalog entries.
                        toy.iconId = toy.itemId = itemId;
                        toy.quantity = quantity;
                        toy.name = toyInfo.name;
                        toyStock.addElement(toy);
                    }
                }
                return;
            }
            case 4: {
                // Add worm
                int i = 0;
                int size = wormStock.size();
                while (i < size) {
                    WormStockEntry worm = (WormStockEntry) wormStock.elementAt(i);
                    if (worm.itemId == itemId) {
                        worm.quantity += quantity;
                        found = true;
                        break;
                    }
                    i++;
                }
                if (!found) {
                    // Worms stack like pots and toys: the quantity is added to an existing entry,
                    // or a new entry is made only when the worm catalog knows the id.
                    WormInfo wormInfo = findWorm(itemId);
                    if (wormInfo != null) {
                        WormStockEntry worm = new WormStockEntry();
                        worm.itemId = itemId;
                        worm.quantity = quantity;
                        worm.name = wormInfo.name;
                        wormStock.addElement(worm);
                    }
                }
                return;
            }
            case 5: {
                // Add fertilizer
                int i = 0;
                int size = fertilizerStock.size();
                while (i < size) {
                    FertilizerItem fertilizer = (FertilizerItem) fertilizerStock.elementAt(i);
                    if (fertilizer.itemId == itemId) {
                        fertilizer.quantity += quantity;
                        found = true;
                        break;
                    }
                    i++;
                }
                if (!found) {
                    // Fertilizers follow the same stack-or-create rule, with the catalog lookup
                    // through findFertilizer.
                    Fertilizer fertilizerInfo = findFertilizer(itemId);
                    if (fertilizerInfo != null) {
                        FertilizerItem fertilizer = new FertilizerItem();
                        fertilizer.itemId = itemId;
                        fertilizer.quantity = quantity;
                        fertilizer.name = fertilizerInfo.name;
                        fertilizerStock.addElement(fertilizer);
                    }
                }
                return;
            }
            case 6: {
                // Special items are not kept in a stock list
                return;
            }
            case 7: {
                // Add avatar
                int i = 0;
                int size = avatarStock.size();
                while (i < size) {
                    AvatarStockEntry avatar = (AvatarStockEntry) avatarStock.elementAt(i);
                    // A matching avatar only sets found; its quantity is not raised, so owning an
                    // avatar twice still shows one entry.
                    if (avatar.itemId == itemId) {
                        found = true;
                        break;
                    }
                    i++;
                }
                if (!found) {
                    AvatarInfo avatarInfo = findAvatar(itemId);
                    if (avatarInfo != null) {
                        AvatarStockEntry avatar = new AvatarStockEntry();
                        avatar.iconId = avatar.itemId = itemId;
                        // A new avatar entry always gets quantity 1, whatever quantity was passed.
                        avatar.quantity = 1;
                        avatar.name = avatarInfo.name;
                        avatarStock.addElement(avatar);
                    }
                }
            }
        }
    }

    /**
     * Catalog tables stay null until a loadX call finds a stored record or a saveX call installs a
     * list from the server. Every findX method and rebuildCatalogLines treat null as "not loaded".
     */
    private Vector animalList = null;
    private Vector toyList = null;
    private Vector potList = null;
    private Vector flowerList = null;
    private Vector fertilizerList = null;
    private Vector wormList = null;
    private Vector specialItemList = null;
    private Vector avatarList = null;

    /**
     * These getters return the live vector, not a copy. A later saveX call empties the old vector
     * before swapping in the new one, so a reference held by a caller turns empty rather than
     * stale.
     */
    public final Vector getAnimalList() {
        return animalList;
    }

    public final Vector getToyList() {
        return toyList;
    }

    public final Vector getPotList() {
        return potList;
    }

    public final Vector getFlowerList() {
        return flowerList;
    }

    public final Vector getFertilizerList() {
        return fertilizerList;
    }

    public final Vector getWormList() {
        return wormList;
    }

    public final Vector getAvatarList() {
        return avatarList;
    }

    /**
     * Linear scan returning the first entry whose itemId matches. It returns null when the list is
     * not loaded or the id is absent.
     */
    private ToyInfo findToy(int id) {
        if (toyList != null) {
            int i = 0;
            int size = toyList.size();
            while (i < size) {
                ToyInfo toyInfo = (ToyInfo) toyList.elementAt(i);
                if (toyInfo.itemId == id) {
                    return toyInfo;
                }
                i++;
            }
        }
        return null;
    }

    /**
     * Unlike the other lookups, this one matches animalId, which is the byte read second in each
     * stored animal record, not the short itemId read later.
     */
    public final AnimalInfo findAnimal(int id) {
        if (animalList != null) {
            int i = 0;
            int size = animalList.size();
            while (i < size) {
                AnimalInfo animalInfo = (AnimalInfo) animalList.elementAt(i);
                if (animalInfo.animalId == id) {
                    return animalInfo;
                }
                i++;
            }
        }
        return null;
    }

    /**
     * Same first-match scan on itemId as findToy; null covers both "catalog not loaded" and
     * "unknown id".
     */
    public final WormInfo findWorm(int id) {
        if (wormList != null) {
            int i = 0;
            int size = wormList.size();
            while (i < size) {
                WormInfo wormInfo = (WormInfo) wormList.elementAt(i);
                if (wormInfo.itemId == id) {
                    return wormInfo;
                }
                i++;
            }
        }
        return null;
    }

    /**
     * Used by distributeItems and addItem for category 7; matches on itemId.
     */
    private AvatarInfo findAvatar(int id) {
        if (avatarList != null) {
            int i = 0;
            int size = avatarList.size();
            while (i < size) {
                AvatarInfo avatarInfo = (AvatarInfo) avatarList.elementAt(i);
                if (avatarInfo.itemId == id) {
                    return avatarInfo;
                }
                i++;
            }
        }
        return null;
    }

    /**
     * Used by distributeItems and addItem for category 5; matches on itemId.
     */
    private Fertilizer findFertilizer(int id) {
        if (fertilizerList != null) {
            int i = 0;
            int size = fertilizerList.size();
            while (i < size) {
                Fertilizer fertilizerInfo = (Fertilizer) fertilizerList.elementAt(i);
                if (fertilizerInfo.itemId == id) {
                    return fertilizerInfo;
                }
                i++;
            }
        }
        return null;
    }

    /**
     * Matches on itemId, which loadFlowers reads as a short, so flower ids keep values up to
     * 32767.
     */
    public final PlantInfo findFlower(int id) {
        if (flowerList != null) {
            int i = 0;
            int size = flowerList.size();
            while (i < size) {
                PlantInfo flowerInfo = (PlantInfo) flowerList.elementAt(i);
                if (flowerInfo.itemId == id) {
                    return flowerInfo;
                }
                i++;
            }
        }
        return null;
    }

    /**
     * Matches on itemId, which loadPots also reads as a short.
     */
    public final PotInfo findPot(int id) {
        if (potList != null) {
            int i = 0;
            int size = potList.size();
            while (i < size) {
                PotInfo potInfo = (PotInfo) potList.elementAt(i);
                if (potInfo.itemId == id) {
                    return potInfo;
                }
                i++;
            }
        }
        return null;
    }

    /**
     * Process server sync responses - check item types & data version
     */
    public final void processUpdates(Vector updateList) {
        // The counter is reset at the start of each round, so requests from an earlier round that
        // are still unanswered are no longer counted.
        pendingChanges = 0;
        int i = 0;
        int size = updateList.size();
        while (i < size) {
            // Each element carries a kind and a version number.
            CatalogItem kindVersion = (CatalogItem) updateList.elementAt(i);
            // loadItemType returns null when no record exists or the record cannot be read.
            CatalogItem cachedVersion = loadItemType(kindVersion.kind);
            // A kind with no version record, or an unreadable one, counts as out of date, the same
            // as a changed version number.
            if (cachedVersion == null || cachedVersion.version != kindVersion.version) {
                // Update changed - send sync request
                PacketSender.getInstance().sendClientIdOrKind(kindVersion.kind);
                pendingChanges++;
                // The new version marker is kept until the matching saveX call has stored the
                // list, so a reply that never arrives leaves the kind out of date.
                requestedKinds[kindVersion.kind] = kindVersion;
            } else {
                // Version matches - reload from cache
                switch (kindVersion.kind) {
                    // The loadX calls read storage only while their list is null, so a catalog
                    // already in memory is kept as it is.
                    case 0: {
                        loadFlowers();
                        break;
                    }
                    case 1: {
                        loadPots();
                        break;
                    }
                    case 2: {
                        loadAnimals();
                        break;
                    }
                    case 3: {
                        loadToys();
                        break;
                    }
                    case 4: {
                        loadWorms();
                        break;
                    }
                    case 5: {
                        loadFertilizers();
                        break;
                    }
                    case 6: {
                        loadSpecialItems();
                        break;
                    }
                    case 7: {
                        loadAvatars();
                    }
                }
            }
            i++;
        }
        // The caller's list is emptied once every kind has been handled.
        updateList.removeAllElements();
        // With nothing requested the farm is asked for at once. Otherwise it waits for the saves.
        // For example, with three kinds and one out of date, pendingChanges is 1, no farm request
        // goes out yet, and the matching saveX later brings the counter to 0 and sends it.
        syncPlayerInfo();
    }

    /**
     * Version record layout is byte kind, UTF name, then int version, stored under
     * "ItemType" followed by the kind, e.g. "ItemType3". loadItemType reads the same fields in the
     * same order.
     */
    private static void saveItemType(CatalogItem kindVersion) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            // write(int) keeps only the low 8 bits, which matches the readByte in loadItemType.
            dos.write(kindVersion.kind);
            dos.writeUTF(kindVersion.name);
            dos.writeInt(kindVersion.version);
            // DataOutputStream writes straight through to the byte array, so toByteArray already
            // holds every field before the stream is closed.
            byte[] data = baos.toByteArray();
            Util.saveBytes(new StringBuffer().append("ItemType").append(kindVersion.kind).toString(), data);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** After a list of this kind is stored: its requested version marker, if any, is written. */
    private static void markSaved(int kind) {
        if (requestedKinds[kind] != null) {
            saveItemType(requestedKinds[kind]);
            requestedKinds[kind] = null;
        }
    }

    /**
     * Reads the fields in the order saveItemType wrote them. processUpdates then compares only the
     * version, and the name is carried along unused by this class.
     */
    private static CatalogItem loadItemType(byte kind) {
        byte[] data = Util.loadBytes(new StringBuffer().append("ItemType").append(kind).toString());
        if (data == null) {
            return null;
        }
        ByteArrayInputStream bais = new ByteArrayInputStream(data);
        DataInputStream dis = new DataInputStream(bais);
        try {
            CatalogItem kindVersion = new CatalogItem();
            kindVersion.kind = dis.readByte();
            kindVersion.name = dis.readUTF();
            kindVersion.version = dis.readInt();
            return kindVersion;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The farm request uses the id in SkyGardenMidlet.m_myPlayerInfo and fires only when the
     * counter equals zero.
     */
    private static void syncPlayerInfo() {
        if (pendingChanges == 0) {
            PacketSender.getInstance().requestFarm(SkyGardenMidlet.m_myPlayerInfo.id);
        }
    }

    public final void loadFertilizers() {
        // Storage is read only while the list is null, so a list installed by saveFertilizers is
        // never overwritten by this call.
        if (fertilizerList == null) {
            // With no stored record the list stays null, and findFertilizer keeps returning null.
            byte[] data = Util.loadBytes("ListFertilizerInfo");
            if (data == null) {
                return;
            }
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            try {
                // The list is created before parsing. If reading fails partway, the entries read
                // so far remain, and the non-null list blocks any later reload from storage.
                fertilizerList = new Vector();
                short count = dis.readShort();
                int i = 0;
                while (i < count) {
                    Fertilizer fertilizerInfo = new Fertilizer();
                    fertilizerInfo.kind = dis.readByte();
                    // The id is a single signed byte, and iconId shares its value. Field order and
                    // widths must match saveFertilizers exactly, or every later field is read out
                    // of place.
                    fertilizerInfo.iconId = fertilizerInfo.itemId = dis.readByte();
                    fertilizerInfo.rank = dis.readShort();
                    fertilizerInfo.name = dis.readUTF();
                    fertilizerInfo.strength = dis.readByte();
                    fertilizerInfo.prices[0] = dis.readInt();
                    fertilizerInfo.prices[1] = dis.readInt();
                    fertilizerInfo.duration = dis.readShort();
                    fertilizerList.addElement(fertilizerInfo);
                    i++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void saveFertilizers(Vector fertilizers) {
        // The old vector is emptied in place before the new one is installed, which also empties
        // any reference a caller got from getFertilizerList.
        if (fertilizerList != null) {
            fertilizerList.removeAllElements();
            fertilizerList = null;
        }
        // The new list is installed before anything is written, so memory is updated even if
        // storing fails.
        fertilizerList = fertilizers;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeShort(fertilizers.size());
            int i = 0;
            while (i < fertilizers.size()) {
                Fertilizer fertilizerInfo = (Fertilizer) fertilizers.elementAt(i);
                dos.writeByte(fertilizerInfo.kind);
                // writeByte keeps the low 8 bits and loadFertilizers reads a signed byte, so only
                // ids from -128 to 127 come back unchanged. For example, 200 is stored as one byte
                // and read back as -56.
                dos.writeByte(fertilizerInfo.itemId);
                dos.writeShort(fertilizerInfo.rank);
                dos.writeUTF(fertilizerInfo.name);
                dos.writeByte(fertilizerInfo.strength);
                dos.writeInt(fertilizerInfo.prices[0]);
                dos.writeInt(fertilizerInfo.prices[1]);
                dos.writeShort(fertilizerInfo.duration);
                i++;
            }
            Util.saveBytes("ListFertilizerInfo", baos.toByteArray());
            // The version marker is written only after saveBytes returns, so if storing the list
            // throws, the kind stays marked out of date.
            markSaved(5);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The decrement sits outside the try, so a reply counts as handled even when writing it
        // failed.
        pendingChanges--;
        syncPlayerInfo();
    }

    /**
     * Each stored special item has three fields: a kind byte, an id byte shared with iconId, and a
     * UTF name.
     */
    public final void loadSpecialItems() {
        if (specialItemList == null) {
            byte[] data = Util.loadBytes("ListSpecialItem");
            if (data == null) {
                return;
            }
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            try {
                specialItemList = new Vector();
                short count = dis.readShort();
                int i = 0;
                while (i < count) {
                    CatalogItem specialItem = new CatalogItem();
                    specialItem.kind = dis.readByte();
                    specialItem.iconId = specialItem.itemId = dis.readByte();
                    specialItem.name = dis.readUTF();
                    specialItemList.addElement(specialItem);
                    i++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same replace, store, mark and decrement sequence as saveFertilizers, marking kind 6.
     */
    public final void saveSpecialItems(Vector specialList) {
        if (specialItemList != null) {
            specialItemList.removeAllElements();
            specialItemList = null;
        }
        specialItemList = specialList;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            int size = specialList.size();
            dos.writeShort(size);
            int i = 0;
            while (i < size) {
                CatalogItem specialItem = (CatalogItem) specialList.elementAt(i);
                dos.writeByte(specialItem.kind);
                dos.writeByte(specialItem.itemId);
                dos.writeUTF(specialItem.name);
                i++;
            }
            Util.saveBytes("ListSpecialItem", baos.toByteArray());
            markSaved(6);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pendingChanges--;
        syncPlayerInfo();
    }

    /**
     * Toy records use the same layout as fertilizer records, without the strength byte: a byte id,
     * then rank, name, two prices and uses.
     */
    public final void loadToys() {
        if (toyList == null) {
            byte[] data = Util.loadBytes("ListToyInfo");
            if (data == null) {
                return;
            }
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            try {
                toyList = new Vector();
                short count = dis.readShort();
                int i = 0;
                while (i < count) {
                    ToyInfo toyInfo = new ToyInfo();
                    toyInfo.kind = dis.readByte();
                    toyInfo.iconId = toyInfo.itemId = dis.readByte();
                    toyInfo.rank = dis.readShort();
                    toyInfo.name = dis.readUTF();
                    toyInfo.prices[0] = dis.readInt();
                    toyInfo.prices[1] = dis.readInt();
                    toyInfo.uses = dis.readShort();
                    toyList.addElement(toyInfo);
                    i++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The parameter shadows the field, which is why the old list is reached through this.
     * Everything after the assignment uses the new list either way.
     */
    public final void saveToys(Vector toyList) {
        if (this.toyList != null) {
            this.toyList.removeAllElements();
            this.toyList = null;
        }
        this.toyList = toyList;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            int size = toyList.size();
            dos.writeShort(size);
            int i = 0;
            while (i < size) {
                ToyInfo toyInfo = (ToyInfo) toyList.elementAt(i);
                dos.writeByte(toyInfo.kind);
                dos.writeByte(toyInfo.itemId);
                dos.writeShort(toyInfo.rank);
                dos.writeUTF(toyInfo.name);
                dos.writeInt(toyInfo.prices[0]);
                dos.writeInt(toyInfo.prices[1]);
                dos.writeShort(toyInfo.uses);
                i++;
            }
            Util.saveBytes("ListToyInfo", baos.toByteArray());
            // Kind 3 here matches the toy case in processUpdates.
            markSaved(3);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pendingChanges--;
        syncPlayerInfo();
    }

    /**
     * Animal records hold two ids: animalId as a byte, which is also iconId and the key findAnimal
     * uses, and a separate short itemId read after the prices.
     */
    public final void loadAnimals() {
        if (animalList == null) {
            byte[] data = Util.loadBytes("ListAnimalInfo");
            if (data == null) {
                return;
            }
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            try {
                animalList = new Vector();
                short count = dis.readShort();
                int i = 0;
                while (i < count) {
                    AnimalInfo animalInfo = new AnimalInfo();
                    animalInfo.kind = dis.readByte();
                    animalInfo.iconId = animalInfo.animalId = dis.readByte();
                    animalInfo.name = dis.readUTF();
                    animalInfo.prices[0] = dis.readInt();
                    animalInfo.prices[1] = dis.readInt();
                    // This is the itemId that addItem copies into the stock entry's id field.
                    animalInfo.itemId = dis.readShort();
                    animalInfo.hunger = dis.readShort();
                    animalInfo.days = dis.readByte();
                    animalInfo.foodId = dis.readShort();
                    animalInfo.expireDays = dis.readByte();
                    animalList.addElement(animalInfo);
                    i++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Write order mirrors loadAnimals field by field; changing one side without the other shifts
     * every later field.
     */
    public final void saveAnimals(Vector animals) {
        if (animalList != null) {
            animalList.removeAllElements();
            animalList = null;
        }
        animalList = animals;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            int size = animals.size();
            dos.writeShort(size);
            int i = 0;
            while (i < size) {
                AnimalInfo animalInfo = (AnimalInfo) animals.elementAt(i);
                dos.writeByte(animalInfo.kind);
                dos.writeByte(animalInfo.animalId);
                dos.writeUTF(animalInfo.name);
                dos.writeInt(animalInfo.prices[0]);
                dos.writeInt(animalInfo.prices[1]);
                dos.writeShort(animalInfo.itemId);
                dos.writeShort(animalInfo.hunger);
                dos.writeByte(animalInfo.days);
                dos.writeShort(animalInfo.foodId);
                dos.writeByte(animalInfo.expireDays);
                i++;
            }
            Util.saveBytes("ListAnimalInfo", baos.toByteArray());
            markSaved(2);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pendingChanges--;
        syncPlayerInfo();
    }

    /**
     * Pot ids are shorts, unlike the byte ids of toys, worms, fertilizers, avatars and special
     * items, so they keep values up to 32767.
     */
    public final void loadPots() {
        if (potList == null) {
            byte[] data = Util.loadBytes("ListPotInfo");
            if (data == null) {
                return;
            }
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            try {
                potList = new Vector();
                short count = dis.readShort();
                int i = 0;
                while (i < count) {
                    PotInfo potInfo = new PotInfo();
                    potInfo.kind = dis.readByte();
                    potInfo.iconId = potInfo.itemId = dis.readShort();
                    potInfo.name = dis.readUTF();
                    potInfo.rank = dis.readShort();
                    potInfo.prices[0] = dis.readInt();
                    potInfo.prices[1] = dis.readInt();
                    potInfo.level = dis.readByte();
                    potInfo.power = dis.readShort();
                    potInfo.growthCut = dis.readShort();
                    potInfo.gold = dis.readInt();
                    potInfo.rate = dis.readShort();
                    potInfo.bonus = dis.readShort();
                    potInfo.expBoost = dis.readShort();
                    potInfo.goldBoost = dis.readShort();
                    potInfo.growTime = dis.readShort();
                    potList.addElement(potInfo);
                    i++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The size is computed once but written through a second size() call; both give the same value
     * because nothing changes the vector in between.
     */
    public final void savePots(Vector pots) {
        if (potList != null) {
            potList.removeAllElements();
            potList = null;
        }
        potList = pots;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            int size = pots.size();
            dos.writeShort(pots.size());
            int i = 0;
            while (i < size) {
                PotInfo potInfo = (PotInfo) pots.elementAt(i);
                dos.writeByte(potInfo.kind);
                dos.writeShort(potInfo.itemId);
                dos.writeUTF(potInfo.name);
                dos.writeShort(potInfo.rank);
                dos.writeInt(potInfo.prices[0]);
                dos.writeInt(potInfo.prices[1]);
                dos.writeByte(potInfo.level);
                dos.writeShort(potInfo.power);
                dos.writeShort(potInfo.growthCut);
                dos.writeInt(potInfo.gold);
                dos.writeShort(potInfo.rate);
                dos.writeShort(potInfo.bonus);
                dos.writeShort(potInfo.expBoost);
                dos.writeShort(potInfo.goldBoost);
                dos.writeShort(potInfo.growTime);
                i++;
            }
            Util.saveBytes("ListPotInfo", baos.toByteArray());
            // Kind 1 here matches the pot case in processUpdates and distributeItems.
            markSaved(1);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pendingChanges--;
        syncPlayerInfo();
    }

    /**
     * Flower records carry the values addItem copies into a new GrowingPlant: growSeconds, pestId,
     * harvestPrice and cycleCount.
     */
    public final void loadFlowers() {
        if (flowerList == null) {
            byte[] data = Util.loadBytes("ListFlowerInfo");
            if (data == null) {
                return;
            }
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            try {
                flowerList = new Vector();
                short count = dis.readShort();
                // Prints the record count and, inside the loop, each flower name to standard
                // output while loading.
                System.out.print(new StringBuffer().append("So luong hoa ").append(count).toString());
                int i = 0;
                while (i < count) {
                    PlantInfo flowerInfo = new PlantInfo();
                    flowerInfo.kind = dis.readByte();
                    flowerInfo.iconId = flowerInfo.itemId = dis.readShort();
                    flowerInfo.name = dis.readUTF();
                    flowerInfo.level = dis.readShort();
                    flowerInfo.stageCount = dis.readShort();
                    flowerInfo.prices[0] = dis.readInt();
                    flowerInfo.prices[1] = dis.readInt();
                    flowerInfo.growSeconds = dis.readShort();
                    flowerInfo.pestId = dis.readShort();
                    flowerInfo.harvestPrice = dis.readInt();
                    flowerInfo.duration = dis.readShort();
                    flowerInfo.experience = dis.readShort();
                    flowerInfo.cycleCount = dis.readShort();
                    flowerList.addElement(flowerInfo);
                    System.out.print(new StringBuffer().append("Ten hoa  ").append(flowerInfo.name).toString());
                    i++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same replace-then-store sequence as the other saves. The field order must stay in step with
     * loadFlowers, including the three trailing shorts.
     */
    public final void saveFlowers(Vector flowers) {
        if (flowerList != null) {
            flowerList.removeAllElements();
            flowerList = null;
        }
        flowerList = flowers;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            dos.writeShort(flowers.size());
            int i = 0;
            while (i < flowers.size()) {
                PlantInfo flowerInfo = (PlantInfo) flowers.elementAt(i);
                dos.writeByte(flowerInfo.kind);
                dos.writeShort(flowerInfo.itemId);
                dos.writeUTF(flowerInfo.name);
                dos.writeShort(flowerInfo.level);
                dos.writeShort(flowerInfo.stageCount);
                dos.writeInt(flowerInfo.prices[0]);
                dos.writeInt(flowerInfo.prices[1]);
                dos.writeShort(flowerInfo.growSeconds);
                dos.writeShort(flowerInfo.pestId);
                dos.writeInt(flowerInfo.harvestPrice);
                dos.writeShort(flowerInfo.duration);
                dos.writeShort(flowerInfo.experience);
                dos.writeShort(flowerInfo.cycleCount);
                i++;
            }
            Util.saveBytes("ListFlowerInfo", baos.toByteArray());
            markSaved(0);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pendingChanges--;
        syncPlayerInfo();
    }

    /**
     * Worm records hold a byte id shared with iconId, then rank, name, two prices and stamina,
     * read in the order saveWorms writes them.
     */
    public final void loadWorms() {
        if (wormList == null) {
            byte[] data = Util.loadBytes("ListWormInfo");
            if (data == null) {
                return;
            }
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            try {
                wormList = new Vector();
                short count = dis.readShort();
                int i = 0;
                while (i < count) {
                    WormInfo wormInfo = new WormInfo();
                    wormInfo.kind = dis.readByte();
                    wormInfo.iconId = wormInfo.itemId = dis.readByte();
                    wormInfo.rank = dis.readShort();
                    wormInfo.name = dis.readUTF();
                    wormInfo.prices[0] = dis.readInt();
                    wormInfo.prices[1] = dis.readInt();
                    wormInfo.stamina = dis.readShort();
                    wormList.addElement(wormInfo);
                    i++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Avatar records are the shortest stock catalog here: a byte id shared with iconId, then rank,
     * name and two prices.
     */
    public final void loadAvatars() {
        if (avatarList == null) {
            byte[] data = Util.loadBytes("ListAvatarInfo");
            if (data == null) {
                return;
            }
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            DataInputStream dis = new DataInputStream(bais);
            try {
                avatarList = new Vector();
                short count = dis.readShort();
                int i = 0;
                while (i < count) {
                    AvatarInfo avatarInfo = new AvatarInfo();
                    avatarInfo.kind = dis.readByte();
                    avatarInfo.iconId = avatarInfo.itemId = dis.readByte();
                    avatarInfo.rank = dis.readShort();
                    avatarInfo.name = dis.readUTF();
                    avatarInfo.prices[0] = dis.readInt();
                    avatarInfo.prices[1] = dis.readInt();
                    avatarList.addElement(avatarInfo);
                    i++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Kind 7 is marked once the list is stored, matching the avatar case in processUpdates.
     */
    public final void saveAvatars(Vector avatars) {
        if (avatarList != null) {
            avatarList.removeAllElements();
            avatarList = null;
        }
        avatarList = avatars;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            int size = avatars.size();
            dos.writeShort(size);
            int i = 0;
            while (i < size) {
                AvatarInfo avatarInfo = (AvatarInfo) avatars.elementAt(i);
                dos.writeByte(avatarInfo.kind);
                dos.writeByte(avatarInfo.itemId);
                dos.writeShort(avatarInfo.rank);
                dos.writeUTF(avatarInfo.name);
                dos.writeInt(avatarInfo.prices[0]);
                dos.writeInt(avatarInfo.prices[1]);
                i++;
            }
            Util.saveBytes("ListAvatarInfo", baos.toByteArray());
            markSaved(7);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pendingChanges--;
        syncPlayerInfo();
    }

    /**
     * Kind 4 is marked here. Like every save, it lowers pendingChanges and may send the farm
     * request.
     */
    public final void saveWorms(Vector worms) {
        if (wormList != null) {
            wormList.removeAllElements();
            wormList = null;
        }
        wormList = worms;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);
        try {
            int size = worms.size();
            dos.writeShort(size);
            int i = 0;
            while (i < size) {
                WormInfo wormInfo = (WormInfo) worms.elementAt(i);
                dos.writeByte(wormInfo.kind);
                dos.writeByte(wormInfo.itemId);
                dos.writeShort(wormInfo.rank);
                dos.writeUTF(wormInfo.name);
                dos.writeInt(wormInfo.prices[0]);
                dos.writeInt(wormInfo.prices[1]);
                dos.writeShort(wormInfo.stamina);
                i++;
            }
            Util.saveBytes("ListWormInfo", baos.toByteArray());
            markSaved(4);
            dos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pendingChanges--;
        syncPlayerInfo();
    }

    /**
     * Clear all cached records
     */
    public static void clearAllStorage() {
        // Only stored records are deleted. Catalog lists already in memory stay loaded, and
        // because loadX reads only into a null list they are not re-read from storage.
        try {
            int i = 0;
            while (i < 9) {
                // Each version record is deleted inside its own try, so a missing or failing key
                // does not stop the other eight.
                try {
                    Util.deleteStore(new StringBuffer().append("ItemType").append(i).toString());
                } catch (Exception e) {
                }
                i++;
            }
            // These deletes share the outer try. The first one that throws skips the remaining
            // stores and the reset of catalogLinesBuilt.
            Util.deleteStore("ListFertilizerInfo");
            Util.deleteStore("ListSpecialItem");
            Util.deleteStore("ListToyInfo");
            Util.deleteStore("ListAnimalInfo");
            Util.deleteStore("ListWormInfo");
            Util.deleteStore("ListPotInfo");
            Util.deleteStore("ListFlowerInfo");
            Util.deleteStore("ListAvatarInfo");
            // Resetting the flag lets rebuildCatalogLines run again on its next call.
            catalogLinesBuilt = false;
        } catch (Exception e) {
        }
    }

    /**
     * Reset static state (counter, release flag, singleton)
     */
    public static void initStatics() {
        // Resets the counter and the one-shot flag and replaces the singleton with an empty
        // Session. requestedKinds is left as it is.
        pendingChanges = 0;
        catalogLinesBuilt = false;
        instance = new Session();
    }
}
