/*
 * Holds the shared game state: the player's owned items in one list per item type, and the
 * catalogs describing each type, which are cached in the device record store and refreshed from
 * the server. Types are numbered 0 flowers, 1 pots, 2 animals, 3 toys, 4 worms, 5 fertilizer, 6
 * special items and 7 avatars, and the switches, header slots and store keys all use that
 * numbering. applyUpdates requests stale catalogs, and each save*Infos call counts changeCount
 * down; the player id is sent once the count reaches zero. addItem and consumeItem change the
 * owned lists and take names from the catalogs, so catalogs should be loaded first.
 */
package game;

import app.garden.main.SkyGardenMidlet;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStoreException;

/**
 * One shared object is reached through the static instance field or getInstance. Its lists are
 * public vectors with no locking here, so every caller reads and changes the same objects.
 */
public final class GameState
{

    /**
     * Owned-item lists start empty and are never null. A null catalog field means the catalog is
     * not loaded, and each load*Infos method tests exactly that before reading storage. The
     * ranking, friend and diary fields are not assigned here, so they keep Java's default of null.
     */
    public GameState()
    {
        potItems = new Vector();
        flowerItems = new Vector();
        animalItems = new Vector();
        toyItems = new Vector();
        fertilizerItems = new Vector();
        wormItems = new Vector();
        avatarItems = new Vector();
        spareH = null;
        spareI = null;
        spareJ = null;
        spareK = null;
        spareL = null;
        spareM = null;
        spareN = null;
        animalInfos = null;
        toyInfos = null;
        potInfos = null;
        flowerInfos = null;
        fertilizerInfos = null;
        wormInfos = null;
        specialItemInfos = null;
        avatarInfos = null;
    }

    /**
     * Returns the object that initStatics last created. A reference kept across a later
     * initStatics call still points to the old state.
     */
    public static GameState getInstance()
    {
        return instance;
    }

    /**
     * Accepts null and does nothing then. The vector object is emptied, not replaced, so any other
     * holder of the same reference sees it empty too.
     */
    public static void clearVector(Vector vector)
    {
        if(vector != null)
            vector.removeAllElements();
    }

    /**
     * Runs once until released is reset by deleteAllRecords or initStatics. It calls the rebuild
     * method of every entry in each loaded catalog list. Lists never loaded are skipped, and the
     * owned-item lists are not touched.
     */
    public final void rebuildCatalogLines()
    {
        // The flag is set before any list is walked. If a clearLines call throws partway, the flag
        // stays set and later calls return at once without finishing the remaining lists.
        if(released)
            return;
        released = true;
        if(animalInfos != null)
        {
            int size = animalInfos.size();
            for(int index = 0; index < size; index++)
            {
                game.AnimalInfo animalInfo = (game.AnimalInfo)animalInfos.elementAt(index);
                animalInfo.clearLines();
            }

        }
        if(toyInfos != null)
        {
            int size = toyInfos.size();
            for(int index = 0; index < size; index++)
            {
                game.ToyInfo toyInfo = (game.ToyInfo)toyInfos.elementAt(index);
                toyInfo.clearLines();
            }

        }
        if(potInfos != null)
        {
            int size = potInfos.size();
            for(int index = 0; index < size; index++)
            {
                game.PotInfo potInfo = (game.PotInfo)potInfos.elementAt(index);
                potInfo.clearLines();
            }

        }
        if(flowerInfos != null)
        {
            int size = flowerInfos.size();
            for(int index = 0; index < size; index++)
            {
                game.PlantInfo plantInfo = (game.PlantInfo)flowerInfos.elementAt(index);
                plantInfo.clearLines();
            }

        }
        if(fertilizerInfos != null)
        {
            int size = fertilizerInfos.size();
            for(int index = 0; index < size; index++)
            {
                app.garden.Fertilizer fertilizerInfo = (app.garden.Fertilizer)fertilizerInfos.elementAt(index);
                fertilizerInfo.clearLines();
            }

        }
        if(wormInfos != null)
        {
            int size = wormInfos.size();
            for(int index = 0; index < size; index++)
            {
                game.WormInfo wormInfo = (game.WormInfo)wormInfos.elementAt(index);
                wormInfo.clearLines();
            }

        }
        // Special items are held as ToyInfo entries, the same type loadSpecialItems builds for
        // them.
        if(specialItemInfos != null)
        {
            int size = specialItemInfos.size();
            for(int index = 0; index < size; index++)
            {
                game.ToyInfo specialItem = (game.ToyInfo)specialItemInfos.elementAt(index);
                specialItem.clearLines();
            }

        }
        if(avatarInfos != null)
        {
            int size = avatarInfos.size();
            for(int index = 0; index < size; index++)
            {
                app.garden.AvatarInfo avatarInfo = (app.garden.AvatarInfo)avatarInfos.elementAt(index);
                avatarInfo.clearLines();
            }

        }
    }

    /**
     * Splits a server list of item cards into the owned lists by category and empties the input. A
     * card's name is replaced only when the matching catalog is loaded and contains its id, so
     * calling this before the catalogs load leaves the names as they came. For example, a card
     * with category 1 and id 12 goes into potItems and takes its name from findPotInfo(12), if
     * that finds an entry.
     */
    public final void sortItems(Vector items)
    {
        // All lists are cleared first, so items not in the given list are gone afterwards.
        animalItems.removeAllElements();
        potItems.removeAllElements();
        flowerItems.removeAllElements();
        toyItems.removeAllElements();
        wormItems.removeAllElements();
        fertilizerItems.removeAllElements();
        avatarItems.removeAllElements();
        // The size is read once. Nothing is removed from items inside the loop, so the bound stays
        // valid.
        int size = items.size();
        int j = 0;
        for(j = 0; j < size; j++)
        {
            app.garden.ItemCard item = (app.garden.ItemCard)items.elementAt(j);
            switch(item.category)
            {
            // Category 6 and any value outside 0 to 7 are kept in no list. The input is emptied at
            // the end, so those cards are dropped.
            default:
                break;

            case 0:
                flowerItems.addElement(item);
                PlantInfo flowerInfo = findFlowerInfo(item.id);
                if(flowerInfo != null){
                    item.name = flowerInfo.name;
                }
                break;

            case 1:
                potItems.addElement(item);
                PotInfo potInfo = findPotInfo(item.id);
                if(potInfo != null){
                    item.name = potInfo.name; //ten bo hoa
                }
                break;

            case 2:
                animalItems.addElement(item);
                AnimalInfo animalInfo = findAnimalInfo(item.id);
                if(animalInfo != null){

                    item.name = animalInfo.name;
                }
                break;

            case 3:
                toyItems.addElement(item);
                ToyInfo toyInfo = findToyInfo(item.id);
                if(toyInfo != null){
                    item.name = toyInfo.name;
                }
                break;

            case 4:
                wormItems.addElement(item);
                WormInfo wormInfo = findWormInfo(item.id);
                if(wormInfo != null){
                    item.name = wormInfo.name;
                }
                break;

            case 5:
                fertilizerItems.addElement(item);
                app.garden.Fertilizer fertilizerInfo = findFertilizerInfo(item.id);
                if(fertilizerInfo != null){
                    item.name = fertilizerInfo.name;
                }
                break;

            // Avatar cards are the only ones whose id is also written back from the catalog entry.
            // findAvatarInfo matched that entry on the same id.
            case 7:
                avatarItems.addElement(item);
                app.garden.AvatarInfo avatarInfo = findAvatarInfo(item.id);
                if(avatarInfo != null)
                {
                    item.name = avatarInfo.name;
                    item.id = avatarInfo.id;
                }
                break;
            }
        }

        // The cards now live only in the type lists. After this call the caller's vector is empty
        // and must not be read for them.
        items.removeAllElements();
    }

    /**
     * Lowers the owned quantity of the given type and id by amount and removes an entry once its
     * quantity is zero or below. For example, quantity 3 with amount 5 gives -2, and the entry is
     * removed. The scan stops only after a removal, so while a quantity stays positive, any later
     * entry with the same id is reduced as well. A negative amount raises the quantity. Types 2
     * and 6, and unknown types, change nothing.
     */
    public final void consumeItem(int type, int id, int amount){
        switch(type)
        {
        default:
            break;

        // Animals are not counted down here. addItem keeps at most one animal entry per id, with
        // quantity 1.
        case 2:
            break;

        case 6:
            break;

        case 0:
            int flowerCount = flowerItems.size();
            for(int index = 0; index < flowerCount; index++)
            {
                game.GrowingPlant flowerItem = (game.GrowingPlant)flowerItems.elementAt(index);
                if(flowerItem.id == id)
                {
                    flowerItem.quantity -= amount;
                    if(flowerItem.quantity <= 0)
                    {
                        // removeElementAt shifts later entries down one place. The loop bound was
                        // read before the removal, so the break is what keeps the loop from
                        // reading past the shortened list.
                        flowerItems.removeElementAt(index);
                        break;
                    }
                }
            }
            break;

        case 1:
            int potCount = potItems.size();
            for(int index = 0; index < potCount; index++)
            {
                app.garden.Slot potItem = (app.garden.Slot)potItems.elementAt(index);
                if(potItem.id == id)
                {
                    potItem.quantity -= amount;
                    if(potItem.quantity <= 0)
                    {
                        potItems.removeElementAt(index);
                        break;
                    }
                }
            }
            break;

        case 3:
            int toyCount = toyItems.size();
            for(int index = 0; index < toyCount; index++)
            {
                game.ToyItem toyItem = (game.ToyItem)toyItems.elementAt(index);
                if(toyItem.id == id)
                {
                    toyItem.quantity -= amount;
                    if(toyItem.quantity <= 0)
                    {
                        toyItems.removeElementAt(index);
                        break;
                    }
                }
            }
            break;

        case 4:
            int wormCount = wormItems.size();
            for(int index = 0; index < wormCount; index++)
            {
                app.garden.WormStockEntry wormItem = (app.garden.WormStockEntry)wormItems.elementAt(index);
                if(wormItem.id == id)
                {
                    wormItem.quantity -= amount;
                    if(wormItem.quantity <= 0)
                    {
                        wormItems.removeElementAt(index);
                        break;
                    }
                }
            }
            break;

        case 5:
            int fertilizerCount = fertilizerItems.size();
            for(int index = 0; index < fertilizerCount; index++)
            {
                game.FertilizerItem fertilizerItem = (game.FertilizerItem)fertilizerItems.elementAt(index);
                if(fertilizerItem.id == id)
                {
                    fertilizerItem.quantity -= amount;
                    if(fertilizerItem.quantity <= 0)
                    {
                        fertilizerItems.removeElementAt(index);
                        break;
                    }
                }
            }
            break;

        case 7:
            int avatarCount = avatarItems.size();
            for(int index = 0; index < avatarCount; index++)
            {
                app.garden.AvatarStockEntry avatarItem = (app.garden.AvatarStockEntry)avatarItems.elementAt(index);
                if(avatarItem.id == id)
                {
                    avatarItem.quantity -= amount;
                    if(avatarItem.quantity <= 0)
                    {
                        avatarItems.removeElementAt(index);
                        break;
                    }
                }
            }
            break;
        }
    }

    /**
     * Adds amount to an existing entry of this type and id. If there is none, it creates an entry,
     * but only when the loaded catalog has that id. With the catalog unloaded or the id unknown,
     * nothing is added. Types 6 and unknown types do nothing.
     */
    public final void addItem(int type, int id, int amount){

        switch(type)
        {
        case 3:
        	boolean toyFound = false;
            int toyCount = toyItems.size();
            for(int index = 0; index < toyCount; index++)
            {
                game.ToyItem toyItem = (game.ToyItem)toyItems.elementAt(index);
                if(toyItem.id == id)
                {
                    toyItem.quantity += amount;
                    toyFound = true;
                    break;
                }
            }
            // A new toy entry needs a catalog match, because its name comes from there. An
            // unmatched id is dropped without any sign to the caller.
            if(!toyFound)
            {
                game.ToyInfo toyInfo = findToyInfo(id);
                if(toyInfo != null)
                {
                    game.ToyItem newToyItem = new game.ToyItem();
                    newToyItem.id = id;
                    newToyItem.quantity = amount;
                    newToyItem.name = toyInfo.name;
                    toyItems.addElement(newToyItem);
                }
            }
            break;

        // Animals are unique per id. If an animal is already owned, nothing changes and amount is
        // ignored. A new animal always gets quantity 1, plus the prey id from its catalog entry.
        case 2:
        	boolean animalFound = false;
            int animalCount = animalItems.size();
            for(int index = 0; index < animalCount; index++)
            {
                game.BirdSprite animalItem = (game.BirdSprite)animalItems.elementAt(index);
                if(animalItem.id == id)
                {
                    animalFound = true;
                    break;
                }
            }
            if(!animalFound)
            {
                game.AnimalInfo animalInfo = findAnimalInfo(id);
                if(animalInfo != null)
                {
                	game.BirdSprite newAnimalItem = new game.BirdSprite(id);
                    newAnimalItem.id = id;
                    newAnimalItem.quantity = 1;
                    newAnimalItem.name = animalInfo.name;
                    newAnimalItem.preyId = animalInfo.preyId;
                    animalItems.addElement(newAnimalItem);
                }
            }
            break;

        case 0:
        	boolean flowerFound = false;
            int flowerCount = flowerItems.size();
            for(int index = 0; index < flowerCount; index++)
            {
                game.GrowingPlant flowerItem = (game.GrowingPlant)flowerItems.elementAt(index);
                if(flowerItem.id == id)
                {
                    flowerItem.quantity += amount;
                    flowerFound = true;
                    break;
                }
            }
            if(!flowerFound)
            {
                game.PlantInfo flowerInfo = findFlowerInfo(id);
                if(flowerInfo != null)
                {
                    game.GrowingPlant newFlowerItem = new game.GrowingPlant();
                    newFlowerItem.id = id;
                    newFlowerItem.quantity = amount;
                    // A new flower takes its starting values from the catalog: harvestPrice into
                    // harvestCount, cycleCount into harvestCycle and growSeconds into totalTime.
                    // For example, a catalog entry with growSeconds 600 gives a new plant
                    // totalTime 600.
                    newFlowerItem.harvestCount = flowerInfo.harvestPrice;
                    newFlowerItem.name = flowerInfo.name;
                    newFlowerItem.pestId = flowerInfo.pestId;
                    newFlowerItem.harvestCycle = flowerInfo.cycleCount;
                    newFlowerItem.totalTime = flowerInfo.growSeconds;
                    flowerItems.addElement(newFlowerItem);
                }
            }
            break;

        case 6:
            break;

        // Pots stack like toys. A matching entry is raised by amount, and a new Slot is made only
        // for an id found in the pot catalog.
        case 1:
        	boolean potFound = false;
            int potCount = potItems.size();
            for(int index = 0; index < potCount; index++)
            {
                app.garden.Slot potItem = (app.garden.Slot)potItems.elementAt(index);
                if(potItem.id == id)
                {
                    potItem.quantity += amount;
                    potFound = true;
                    break;
                }
            }
            if(!potFound)
            {
                game.PotInfo potInfo = findPotInfo(id);
                if(potInfo != null)
                {
                	app.garden.Slot potItem2 = new app.garden.Slot();
                    potItem2.quantity = amount;
                    potItem2.id = id;
                    potItem2.name = potInfo.name;
                    potItems.addElement(potItem2);
                }
            }
            break;

        case 4:
        	boolean wormFound = false;
            int wormCount = wormItems.size();
            for(int index = 0; index < wormCount; index++)
            {
                app.garden.WormStockEntry wormItem = (app.garden.WormStockEntry)wormItems.elementAt(index);
                if(wormItem.id == id)
                {
                    wormItem.quantity += amount;
                    wormFound = true;
                    break;
                }
            }
            if(!wormFound)
            {
                game.WormInfo wormInfo = findWormInfo(id);
                if(wormInfo != null)
                {
                	app.garden.WormStockEntry newWormItem = new app.garden.WormStockEntry();
                    newWormItem.id = id;
                    newWormItem.quantity = amount;
                    newWormItem.name = wormInfo.name;
                    wormItems.addElement(newWormItem);
                }
            }
            break;

        case 5:
        	boolean fertilizerFound = false;
            int fertilizerCount = fertilizerItems.size();
            for(int index = 0; index < fertilizerCount; index++)
            {
                game.FertilizerItem fertilizerItem = (game.FertilizerItem)fertilizerItems.elementAt(index);
                if(fertilizerItem.id == id)
                {
                    fertilizerItem.quantity += amount;
                    fertilizerFound = true;
                    break;
                }
            }
            if(!fertilizerFound)
            {
                app.garden.Fertilizer fertilizerInfo = findFertilizerInfo(id);
                if(fertilizerInfo != null)
                {
                	game.FertilizerItem newFertilizerItem = new game.FertilizerItem();
                    newFertilizerItem.id = id;
                    newFertilizerItem.quantity = amount;
                    newFertilizerItem.name = fertilizerInfo.name;
                    fertilizerItems.addElement(newFertilizerItem);
                }
            }
            break;

        // Avatars follow the animal rule. An owned id is left as it is, and a new one is added
        // with quantity 1 whatever amount is passed.
        case 7:
        	boolean avatarFound = false;
            int avatarCount = avatarItems.size();
            for(int index = 0; index < avatarCount; index++)
            {
                app.garden.AvatarStockEntry avatarItem = (app.garden.AvatarStockEntry)avatarItems.elementAt(index);
                if(avatarItem.id == id)
                {
                    avatarFound = true;
                    break;
                }
            }
            if(!avatarFound)
            {
                app.garden.AvatarInfo avatarInfo = findAvatarInfo(id);
                if(avatarInfo != null)
                {
                	app.garden.AvatarStockEntry AvatarItem = new app.garden.AvatarStockEntry();
                    AvatarItem.id = id;
                    AvatarItem.quantity = 1;
                    AvatarItem.name = avatarInfo.name;
                    avatarItems.addElement(AvatarItem);
                }
            }
            break;
        }
    }

    /**
     * Like every get*Infos method, this returns the cached vector itself, not a copy. It is null
     * while the catalog is neither loaded nor saved, and changes made to the returned vector
     * change the catalog.
     */
    public final Vector getAnimalInfos()
    {
        return animalInfos;
    }

    public final Vector getToyInfos()
    {
        return toyInfos;
    }

    public final Vector getPotInfos()
    {
        return potInfos;
    }

    public final Vector getFlowerInfos()
    {
        return flowerInfos;
    }

    public final Vector getFertilizerInfos()
    {
        return fertilizerInfos;
    }

    public final Vector getWormInfos()
    {
        return wormInfos;
    }

    public final Vector getAvatarInfos()
    {
        return avatarInfos;
    }

    /**
     * Scans the toy catalog in order and returns the first entry with this id, or null when none
     * matches or the catalog is not loaded. Toy ids are stored as one signed byte, so only -128 to
     * 127 survive a save and reload. An id written as 200 reads back as -56.
     */
    private game.ToyInfo findToyInfo(int id)
    {
        if(toyInfos != null)
        {
            int size = toyInfos.size();
            for(int k = 0; k < size; k++)
            {
            	game.ToyInfo toyInfo = (game.ToyInfo)toyInfos.elementAt(k);
                if(toyInfo.id == id)
                    return toyInfo;
            }

        }
        return null;
    }

    /**
     * Linear search that returns the first matching animal entry. It returns null if the animal
     * catalog was never loaded or saved. Animal ids are also stored as one byte.
     */
    public final game.AnimalInfo findAnimalInfo(int id)
    {
        if(animalInfos != null)
        {
            int size = animalInfos.size();
            for(int k = 0; k < size; k++)
            {
            	game.AnimalInfo animalInfo = (game.AnimalInfo)animalInfos.elementAt(k);
                if(animalInfo.id == id)
                    return animalInfo;
            }

        }
        return null;
    }

    /**
     * Worm ids are stored as one byte as well, so only values from -128 to 127 round-trip through
     * the store.
     */
    public final game.WormInfo findWormInfo(int id)
    {
        if(wormInfos != null)
        {
            int size = wormInfos.size();
            for(int k = 0; k < size; k++)
            {
            	game.WormInfo wormInfo = (game.WormInfo)wormInfos.elementAt(k);
                if(wormInfo.id == id)
                    return wormInfo;
            }

        }
        return null;
    }

    /**
     * Avatar ids are stored as one byte. sortItems relies on this lookup to rename avatar cards
     * and reassign their ids.
     */
    private app.garden.AvatarInfo findAvatarInfo(int id)
    {
        if(avatarInfos != null)
        {
            int size = avatarInfos.size();
            for(int k = 0; k < size  ; k++)
            {
            	app.garden.AvatarInfo avatarInfo = (app.garden.AvatarInfo)avatarInfos.elementAt(k);
                if(avatarInfo.id == id)
                    return avatarInfo;
            }

        }
        return null;
    }

    /**
     * Fertilizer ids are stored as one byte. Returns null when the catalog is not loaded or the id
     * is missing.
     */
    private app.garden.Fertilizer findFertilizerInfo(int id)
    {
        if(fertilizerInfos != null)
        {
            int size = fertilizerInfos.size();
            for(int k = 0; k < size  ; k++)
            {
            	app.garden.Fertilizer fertilizerInfo = (app.garden.Fertilizer)fertilizerInfos.elementAt(k);
                if(fertilizerInfo.id == id)
                    return fertilizerInfo;
            }

        }
        return null;
    }

    /**
     * Flower ids are stored as shorts, so ids from -32768 to 32767 survive storage. Returns the
     * first match, or null.
     */
    public final game.PlantInfo findFlowerInfo(int id)
    {
        if(flowerInfos != null)
        {
            int size = flowerInfos.size();
            for(int k = 0; k < size  ; k++)
            {
            	game.PlantInfo plantInfo = (game.PlantInfo)flowerInfos.elementAt(k);
                if(plantInfo.id == id)
                    return plantInfo;
            }

        }
        return null;
    }

    /**
     * Pot ids are stored as shorts. Both addItem and sortItems depend on this lookup for pot
     * names.
     */
    public final game.PotInfo findPotInfo(int id)
    {
        if(potInfos != null)
        {
            int size = potInfos.size();
            for(int k = 0; k < size; k++)
            {
            	game.PotInfo potInfo = (game.PotInfo)potInfos.elementAt(k);
                if(potInfo.id == id)
                    return potInfo;
            }

        }
        return null;
    }

    /**
     * Compares each server header with the one stored under its type. A missing or older stored
     * header makes it send a request for that type's list and keep the new header until the list
     * is saved. A current header makes it load the cached list from storage. changeCount starts at
     * zero here and ends as the number of lists requested.
     */
    public final void applyUpdates(Vector headers)
    {
        changeCount = 0;
        int size = headers.size();
        int j = 0;
        while(j < size)
        {
            boolean upToDate = false;
            ToyInfo header = (ToyInfo) headers.elementAt(j);
            // loadItemType returns null both when no header was stored and when the stored bytes
            // cannot be read. Either case counts as stale.
            ToyInfo cachedHeader = loadItemType(header.kind);
            if(cachedHeader == null || cachedHeader.version != header.version)
            {
                upToDate = false;
            } else
            {
                upToDate = true;
            }
            // The new header is kept when the request is sent and stored only when the matching
            // save*Infos call stores the list itself.
            if(!upToDate)
            {
                // Cached version is missing or stale: request the list and keep the new header
                PacketSender.getInstance().sendRawByte(header.kind);
                // One more list is now outstanding. The matching save*Infos call lowers the count
                // again.
                ++changeCount;
                ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
                DataOutputStream dataOut = new DataOutputStream(byteOut);
                try{
                	// The layout is one type byte, then a UTF name (two length bytes plus its
                	// encoded bytes), then an int version. This is the same order loadItemType
                	// reads. For example, name "Toy" with version 5 takes 1 + 5 + 4 = 10 bytes.
                	dataOut.write(header.kind);
                    dataOut.writeUTF(header.name);
                    dataOut.writeInt(header.version);
                    byte data[] = byteOut.toByteArray();
                    // The slot is chosen by type number. A type outside 0 to 8 throws inside this
                    // try, so no header is kept, although the request has already been sent and
                    // counted.
                    requestedHeaders[header.kind] = data;
                    dataOut.close();
                } catch(Exception exception){
                	exception.printStackTrace();
                }

            }else{
            	// The version matches, so the list is read from storage. A list already in memory
            	// is left unchanged, because each load method returns early when its field is
            	// non-null.
            	switch(header.kind)
                {
                default:
                    break;
                case 0:
                    loadFlowerInfos();
                    break;
                case 1:
                    loadPotInfos();
                    break;
                case 2:
                    loadAnimalInfos();
                    break;
                case 3:
                    loadToyInfos();
                    break;
                case 4:
                    loadWormInfos();
                    break;
                case 5:
                    loadFertilizerInfos();
                    break;
                case 6:
                    loadSpecialItems();
                    break;
                case 7:
                    loadAvatarInfos();
                    break;
                }
            }
            j++;
        }
        // The caller's header vector is emptied once every header has been handled.
        headers.removeAllElements();
        // When every header was current, changeCount is still zero and the player id is sent
        // immediately. Otherwise sending waits until the last requested list is saved.
        notifyPlayerInfo();
    }

    /**
     * After a list is stored: the header applyUpdates kept for its type, if any, is written. The key
     * is "ItemType" followed by the type number, for example ItemType3 for toys. loadItemType and
     * deleteAllRecords build the same keys.
     */
    private static void saveRequestedHeader(int itemType) throws RecordStoreException
    {
        if(requestedHeaders[itemType] != null)
        {
            Util.saveBytes((new StringBuffer()).append("ItemType").append(itemType).toString(), requestedHeaders[itemType]);
            requestedHeaders[itemType] = null;
        }
    }

    /**
     * Rebuilds a stored header, filling only kind, name and version. It returns null when there is
     * no record or the bytes end early.
     */
    private static game.ToyInfo loadItemType(byte itemType)
    {
        byte data[] = Util.loadBytes((new StringBuffer()).append("ItemType").append(itemType).toString());
        if(data == null)
            return null;
        ByteArrayInputStream byteIn = new ByteArrayInputStream(data);
        DataInputStream dataIn = new DataInputStream(byteIn);
        try
        {
        	game.ToyInfo header;
            header = new game.ToyInfo();
            header.kind = dataIn.readByte();
            header.name = dataIn.readUTF();
            header.version = dataIn.readInt();
            return header;
        }
        catch(Exception e)
        {
            return null;
        }
    }

    /**
     * Sends each time the count equals zero, not only when it first drops to zero. For example,
     * with one list requested, applyUpdates leaves the count at 1 and sends nothing; the save then
     * lowers it to 0 and sends.
     */
    private static void notifyPlayerInfo()
    {
        if(changeCount == 0)
        	PacketSender.getInstance().sendIntValue(SkyGardenMidlet.m_myPlayerInfo.id);
    }

    /**
     * Reads the cached fertilizer catalog once. Each record is kind byte, id byte, rank short, UTF
     * name, strength byte, two price ints and a duration short. With no stored record the field
     * stays null. If reading fails midway, the vector keeps the entries read so far and stays
     * non-null, so it is not read again until a save replaces it.
     */
    public final void loadFertilizerInfos()
    {
        if(fertilizerInfos != null)
            return;
        byte data[] = Util.loadBytes("ListFertilizerInfo");
        if(data == null)
            return;
        ByteArrayInputStream byteIn = new ByteArrayInputStream(data);
        DataInputStream dataIn = new DataInputStream(byteIn);
        try
        {
            fertilizerInfos = new Vector();
            // The count is a signed short. A stored negative count runs the loop zero times and
            // leaves an empty catalog.
            short count = dataIn.readShort();
            for(int i = 0; i < count; i++)
            {
            	app.garden.Fertilizer fertilizerInfo;
                fertilizerInfo = new app.garden.Fertilizer();
                fertilizerInfo.kind = dataIn.readByte();
                fertilizerInfo.id = dataIn.readByte();
                fertilizerInfo.rank = dataIn.readShort();
                fertilizerInfo.name = dataIn.readUTF();
                fertilizerInfo.strength = dataIn.readByte();
                fertilizerInfo.prices[0] = dataIn.readInt();
                fertilizerInfo.prices[1] = dataIn.readInt();
                fertilizerInfo.duration = dataIn.readShort();
                fertilizerInfos.addElement(fertilizerInfo);
            }

        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * The caller's vector becomes the cached catalog by reference. The old vector is emptied
     * first, so the vector this field already holds must not be passed in, or it would be empty
     * before it is written. changeCount is lowered and the player notice checked even when writing
     * fails.
     */
    public final void saveFertilizerInfos(Vector infos)
    {
        if(fertilizerInfos != null)
        {
            fertilizerInfos.removeAllElements();
            fertilizerInfos = null;
        }
        fertilizerInfos = infos;
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        DataOutputStream dataOut = new DataOutputStream(byteOut);
        try
        {
            // writeShort keeps only the low 16 bits of the size. A list of more than 32767 entries
            // would read back with a wrong count.
            dataOut.writeShort(infos.size());
            for(int i = 0; i < infos.size(); i++)
            {
            	app.garden.Fertilizer fertilizerInfo = (app.garden.Fertilizer)infos.elementAt(i);
                dataOut.writeByte(fertilizerInfo.kind);
                dataOut.writeByte(fertilizerInfo.id);
                dataOut.writeShort(fertilizerInfo.rank);
                dataOut.writeUTF(fertilizerInfo.name);
                dataOut.writeByte(fertilizerInfo.strength);
                dataOut.writeInt(fertilizerInfo.prices[0]);
                dataOut.writeInt(fertilizerInfo.prices[1]);
                dataOut.writeShort(fertilizerInfo.duration);
            }

            byte data[] = byteOut.toByteArray();
            // The list is stored before its header. If saveBytes throws, the header is not
            // written, so the next applyUpdates still sees the old version and requests the list
            // again.
            Util.saveBytes("ListFertilizerInfo", data);
            saveRequestedHeader(5);
            dataOut.close();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        --changeCount;
        notifyPlayerInfo();
    }

    /**
     * Special items store only kind byte, id byte and UTF name per entry. They use ToyInfo objects
     * with the other fields left at their defaults.
     */
    public final void loadSpecialItems()
    {
        if(specialItemInfos != null)
            return;
        byte data[] = Util.loadBytes("ListSpecialItem");
        if(data == null)
            return;
        ByteArrayInputStream byteIn = new ByteArrayInputStream(data);
        DataInputStream dataIn = new DataInputStream(byteIn);
        try
        {
            specialItemInfos = new Vector();
            short count = dataIn.readShort();
            for(int i = 0; i < count; i++)
            {
            	game.ToyInfo specialItem;
                specialItem = new game.ToyInfo();
                specialItem.kind = dataIn.readByte();
                specialItem.id = dataIn.readByte();
                specialItem.name = dataIn.readUTF();
                specialItemInfos.addElement(specialItem);
            }

        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Stores special items under header slot 6, which is the type number applyUpdates and
     * loadSpecialItems use for them.
     */
    public final void saveSpecialItems(Vector infos)
    {
        if(specialItemInfos != null)
        {
            specialItemInfos.removeAllElements();
            specialItemInfos = null;
        }
        specialItemInfos = infos;
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        DataOutputStream dataOut = new DataOutputStream(byteOut);
        try
        {
            int size = infos.size();
            dataOut.writeShort(size);
            for(int j = 0; j < size; j++)
            {
            	game.ToyInfo specialItem = (game.ToyInfo)infos.elementAt(j);
                dataOut.writeByte(specialItem.kind);
                dataOut.writeByte(specialItem.id);
                dataOut.writeUTF(specialItem.name);
            }

            byte data[] = byteOut.toByteArray();
            Util.saveBytes("ListSpecialItem", data);
            saveRequestedHeader(6);
            dataOut.close();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        --changeCount;
        notifyPlayerInfo();
    }

    /**
     * Toy records are kind byte, id byte, rank short, UTF name, two price ints and a duration
     * short. That is 16 bytes plus the encoded name per entry, so a toy named "Ball" takes 20
     * bytes.
     */
    public final void loadToyInfos()
    {
        if(toyInfos != null)
            return;
        byte data[] = Util.loadBytes("ListToyInfo");
        if(data == null)
            return;
        ByteArrayInputStream byteIn = new ByteArrayInputStream(data);
        DataInputStream dataIn = new DataInputStream(byteIn);
        try
        {
            toyInfos = new Vector();
            short count = dataIn.readShort();
            for(int i = 0; i < count; i++)
            {
            	game.ToyInfo toyInfo;
                toyInfo = new game.ToyInfo();
                toyInfo.kind = dataIn.readByte();
                toyInfo.id = dataIn.readByte();
                toyInfo.rank = dataIn.readShort();
                toyInfo.name = dataIn.readUTF();
                toyInfo.prices[0] = dataIn.readInt();
                toyInfo.prices[1] = dataIn.readInt();
                toyInfo.duration = dataIn.readShort();
                toyInfos.addElement(toyInfo);
            }

        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Writes toy fields in exactly the order loadToyInfos reads them. Changing either side alone
     * would misread every entry after the first.
     */
    public final void saveToyInfos(Vector infos)
    {
        if(toyInfos != null)
        {
            toyInfos.removeAllElements();
            toyInfos = null;
        }
        toyInfos = infos;
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        DataOutputStream dataOut = new DataOutputStream(byteOut);
        try
        {
            int size = infos.size();
            dataOut.writeShort(size);
            for(int j = 0; j < size; j++)
            {
            	game.ToyInfo toyInfo = (game.ToyInfo)infos.elementAt(j);
                dataOut.writeByte(toyInfo.kind);
                dataOut.writeByte(toyInfo.id);
                dataOut.writeShort(toyInfo.rank);
                dataOut.writeUTF(toyInfo.name);
                dataOut.writeInt(toyInfo.prices[0]);
                dataOut.writeInt(toyInfo.prices[1]);
                dataOut.writeShort(toyInfo.duration);
            }

            byte data[] = byteOut.toByteArray();
            Util.saveBytes("ListToyInfo", data);
            saveRequestedHeader(3);
            dataOut.close();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        --changeCount;
        notifyPlayerInfo();
    }

    /**
     * Animal records are kind byte, id byte, UTF name, two price ints, preyId short, duration
     * short, waitDays byte, feedId short and a last byte read into spare.
     */
    public final void loadAnimalInfos()
    {
        if(animalInfos != null)
            return;
        byte data[] = Util.loadBytes("ListAnimalInfo");
        if(data == null)
            return;
        ByteArrayInputStream byteIn = new ByteArrayInputStream(data);
        DataInputStream dataIn = new DataInputStream(byteIn);
        try
        {
            animalInfos = new Vector();
            short count = dataIn.readShort();
            for(int i = 0; i < count; i++)
            {
            	game.AnimalInfo animalInfo;
                animalInfo = new game.AnimalInfo();
                animalInfo.kind = dataIn.readByte();
                animalInfo.id = dataIn.readByte();
                animalInfo.name = dataIn.readUTF();
                animalInfo.prices[0] = dataIn.readInt();
                animalInfo.prices[1] = dataIn.readInt();
                animalInfo.preyId = dataIn.readShort();
                animalInfo.duration = dataIn.readShort();
                animalInfo.waitDays = dataIn.readByte();
                animalInfo.feedId = dataIn.readShort();
                animalInfo.spare = dataIn.readByte();
                animalInfos.addElement(animalInfo);
            }

        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Mirrors loadAnimalInfos field for field. addItem later copies preyId from these entries into
     * new animals.
     */
    public final void saveAnimalInfos(Vector infos)
    {
        if(animalInfos != null)
        {
            animalInfos.removeAllElements();
            animalInfos = null;
        }
        animalInfos = infos;
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        DataOutputStream dataOut = new DataOutputStream(byteOut);
        try
        {
            int size = infos.size();
            dataOut.writeShort(size);
            for(int j = 0; j < size; j++)
            {
            	game.AnimalInfo animalInfo = (game.AnimalInfo)infos.elementAt(j);
                dataOut.writeByte(animalInfo.kind);
                dataOut.writeByte(animalInfo.id);
                dataOut.writeUTF(animalInfo.name);
                dataOut.writeInt(animalInfo.prices[0]);
                dataOut.writeInt(animalInfo.prices[1]);
                dataOut.writeShort(animalInfo.preyId);
                dataOut.writeShort(animalInfo.duration);
                dataOut.writeByte(animalInfo.waitDays);
                dataOut.writeShort(animalInfo.feedId);
                dataOut.writeByte(animalInfo.spare);
            }

            byte data[] = byteOut.toByteArray();
            Util.saveBytes("ListAnimalInfo", data);
            saveRequestedHeader(2);
            dataOut.close();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        --changeCount;
        notifyPlayerInfo();
    }

    /**
     * Pot records are the longest. They start with a kind byte read through the CatalogItem view
     * and a short id, and hold a second kind byte after the two prices.
     */
    public final void loadPotInfos()
    {
        if(potInfos != null)
            return;
        byte data[] = Util.loadBytes("ListPotInfo");
        if(data == null)
            return;
        ByteArrayInputStream byteIn = new ByteArrayInputStream(data);
        DataInputStream dataIn = new DataInputStream(byteIn);
        try
        {
            potInfos = new Vector();
            short count = dataIn.readShort();
            for(int i = 0; i < count; i++)
            {
            	game.PotInfo potInfo;
                potInfo = new game.PotInfo();
                ((app.garden.CatalogItem)potInfo).kind = dataIn.readByte();
                potInfo.id = dataIn.readShort();
                potInfo.name = dataIn.readUTF();
                potInfo.level = dataIn.readShort();
                potInfo.prices[0] = dataIn.readInt();
                potInfo.prices[1] = dataIn.readInt();
                // This second byte is assigned through PotInfo itself. savePotInfos writes both
                // kind bytes back in the same positions, which keeps the record layout aligned.
                potInfo.kind = dataIn.readByte();
                potInfo.dropPercent = dataIn.readShort();
                potInfo.weight = dataIn.readShort();
                potInfo.bonus = dataIn.readInt();
                potInfo.amount = dataIn.readShort();
                potInfo.duration = dataIn.readShort();
                potInfo.expPercent = dataIn.readShort();
                potInfo.goldPercent = dataIn.readShort();
                potInfo.growTime = dataIn.readShort();
                potInfos.addElement(potInfo);
            }

        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Stores pots under header slot 1. The writes follow loadPotInfos one for one, including both
     * kind bytes.
     */
    public final void savePotInfos(Vector infos)
    {
        if(potInfos != null)
        {
            potInfos.removeAllElements();
            potInfos = null;
        }
        potInfos = infos;
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        DataOutputStream dataOut = new DataOutputStream(byteOut);
        try
        {
            int size = infos.size();
            dataOut.writeShort(infos.size());
            for(int j = 0; j < size; j++)
            {
            	game.PotInfo potInfo = (game.PotInfo)infos.elementAt(j);
                dataOut.writeByte(((app.garden.CatalogItem)potInfo).kind);
                dataOut.writeShort(potInfo.id);
                dataOut.writeUTF(potInfo.name);
                dataOut.writeShort(potInfo.level);
                dataOut.writeInt(potInfo.prices[0]);
                dataOut.writeInt(potInfo.prices[1]);
                dataOut.writeByte(potInfo.kind);
                dataOut.writeShort(potInfo.dropPercent);
                dataOut.writeShort(potInfo.weight);
                dataOut.writeInt(potInfo.bonus);
                dataOut.writeShort(potInfo.amount);
                dataOut.writeShort(potInfo.duration);
                dataOut.writeShort(potInfo.expPercent);
                dataOut.writeShort(potInfo.goldPercent);
                dataOut.writeShort(potInfo.growTime);
            }

            byte data[] = byteOut.toByteArray();
            Util.saveBytes("ListPotInfo", data);
            saveRequestedHeader(1);
            dataOut.close();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        --changeCount;
        notifyPlayerInfo();
    }

    /**
     * Reads flower records and prints the count and each name to standard output as it goes. A
     * flower record holds shorts for id, level, stage count, grow seconds, pest id, duration,
     * experience and cycle count, ints for two prices and the harvest price, plus the kind byte
     * and UTF name.
     */
    public final void loadFlowerInfos()
    {
        if(flowerInfos != null)
            return;
        byte data[] = Util.loadBytes("ListFlowerInfo");
        if(data == null)
            return;
        ByteArrayInputStream byteIn = new ByteArrayInputStream(data);
        DataInputStream dataIn = new DataInputStream(byteIn);
        try
        {
            flowerInfos = new Vector();
            short count = dataIn.readShort();
            System.out.print((new StringBuffer()).append("So luong hoa ").append(count).toString());
            for(int i = 0; i < count; i++)
            {
            	game.PlantInfo plantInfo;
                plantInfo = new game.PlantInfo();
                plantInfo.kind = dataIn.readByte();
                plantInfo.id = dataIn.readShort();
                plantInfo.name = dataIn.readUTF();
                plantInfo.level = dataIn.readShort();
                plantInfo.stageCount = dataIn.readShort();
                plantInfo.prices[0] = dataIn.readInt();
                plantInfo.prices[1] = dataIn.readInt();
                plantInfo.growSeconds = dataIn.readShort();
                plantInfo.pestId = dataIn.readShort();
                // The harvest price is the only int after the prices. addItem copies it into
                // harvestCount for each new plant.
                plantInfo.harvestPrice = dataIn.readInt();
                plantInfo.duration = dataIn.readShort();
                plantInfo.experience = dataIn.readShort();
                plantInfo.cycleCount = dataIn.readShort();
                flowerInfos.addElement(plantInfo);
                System.out.print((new StringBuffer()).append("Ten hoa  ").append(plantInfo.name).toString());
            }

        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Writes flower fields in loadFlowerInfos order and stores the header for slot 0 after the
     * list.
     */
    public final void saveFlowerInfos(Vector infos)
    {
        if(flowerInfos != null)
        {
            flowerInfos.removeAllElements();
            flowerInfos = null;
        }
        flowerInfos = infos;
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        DataOutputStream dataOut = new DataOutputStream(byteOut);
        try
        {
            dataOut.writeShort(infos.size());
            for(int i = 0; i < infos.size(); i++)
            {
            	game.PlantInfo plantInfo = (game.PlantInfo)infos.elementAt(i);
                dataOut.writeByte(plantInfo.kind);
                dataOut.writeShort(plantInfo.id);
                dataOut.writeUTF(plantInfo.name);
                dataOut.writeShort(plantInfo.level);
                dataOut.writeShort(plantInfo.stageCount);
                dataOut.writeInt(plantInfo.prices[0]);
                dataOut.writeInt(plantInfo.prices[1]);
                dataOut.writeShort(plantInfo.growSeconds);
                dataOut.writeShort(plantInfo.pestId);
                dataOut.writeInt(plantInfo.harvestPrice);
                dataOut.writeShort(plantInfo.duration);
                dataOut.writeShort(plantInfo.experience);
                dataOut.writeShort(plantInfo.cycleCount);
            }

            byte data[] = byteOut.toByteArray();
            Util.saveBytes("ListFlowerInfo", data);
            saveRequestedHeader(0);
            dataOut.close();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        --changeCount;
        notifyPlayerInfo();
    }

    /**
     * Worm records match toy records in layout: kind byte, id byte, rank short, UTF name, two
     * price ints and a duration short.
     */
    public final void loadWormInfos()
    {
        if(wormInfos != null)
            return;
        byte data[] = Util.loadBytes("ListWormInfo");
        if(data == null)
            return;
        ByteArrayInputStream byteIn = new ByteArrayInputStream(data);
        DataInputStream dataIn = new DataInputStream(byteIn);
        try
        {
            wormInfos = new Vector();
            short count = dataIn.readShort();
            for(int i = 0; i < count; i++)
            {
            	game.WormInfo wormInfo;
                wormInfo = new game.WormInfo();
                wormInfo.kind = dataIn.readByte();
                wormInfo.id = dataIn.readByte();
                wormInfo.rank = dataIn.readShort();
                wormInfo.name = dataIn.readUTF();
                wormInfo.prices[0] = dataIn.readInt();
                wormInfo.prices[1] = dataIn.readInt();
                wormInfo.duration = dataIn.readShort();
                wormInfos.addElement(wormInfo);
            }

        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Avatar records have no duration field. Each one is kind byte, id byte, rank short, UTF name
     * and two price ints.
     */
    public final void loadAvatarInfos()
    {
        if(avatarInfos != null)
            return;
        byte data[] = Util.loadBytes("ListAvatarInfo");
        if(data == null)
            return;
        ByteArrayInputStream byteIn = new ByteArrayInputStream(data);
        DataInputStream dataIn = new DataInputStream(byteIn);
        try
        {
            avatarInfos = new Vector();
            short count = dataIn.readShort();
            for(int i = 0; i < count; i++)
            {
            	app.garden.AvatarInfo avatarInfo;
                avatarInfo = new app.garden.AvatarInfo();
                avatarInfo.kind = dataIn.readByte();
                avatarInfo.id = dataIn.readByte();
                avatarInfo.rank = dataIn.readShort();
                avatarInfo.name = dataIn.readUTF();
                avatarInfo.prices[0] = dataIn.readInt();
                avatarInfo.prices[1] = dataIn.readInt();
                avatarInfos.addElement(avatarInfo);
            }

        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Stores avatars under header slot 7. Like every save, it lowers changeCount even if the write
     * threw.
     */
    public final void saveAvatarInfos(Vector infos)
    {
        if(avatarInfos != null)
        {
            avatarInfos.removeAllElements();
            avatarInfos = null;
        }
        avatarInfos = infos;
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        DataOutputStream dataOut = new DataOutputStream(byteOut);
        try
        {
            int size = infos.size();
            dataOut.writeShort(size);
            for(int j = 0; j < size; j++)
            {
            	app.garden.AvatarInfo avatarInfo = (app.garden.AvatarInfo)infos.elementAt(j);
                dataOut.writeByte(avatarInfo.kind);
                dataOut.writeByte(avatarInfo.id);
                dataOut.writeShort(avatarInfo.rank);
                dataOut.writeUTF(avatarInfo.name);
                dataOut.writeInt(avatarInfo.prices[0]);
                dataOut.writeInt(avatarInfo.prices[1]);
            }

            byte data[] = byteOut.toByteArray();
            Util.saveBytes("ListAvatarInfo", data);
            saveRequestedHeader(7);
            dataOut.close();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        --changeCount;
        notifyPlayerInfo();
    }

    /**
     * Stores worms under header slot 4 after the list itself, so a failed list write leaves the
     * old header in place.
     */
    public final void saveWormInfos(Vector infos)
    {
        if(wormInfos != null)
        {
            wormInfos.removeAllElements();
            wormInfos = null;
        }
        wormInfos = infos;
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        DataOutputStream dataOut = new DataOutputStream(byteOut);
        try
        {
            int size = infos.size();
            dataOut.writeShort(size);
            for(int j = 0; j < size; j++)
            {
            	game.WormInfo wormInfo = (game.WormInfo)infos.elementAt(j);
                dataOut.writeByte(wormInfo.kind);
                dataOut.writeByte(wormInfo.id);
                dataOut.writeShort(wormInfo.rank);
                dataOut.writeUTF(wormInfo.name);
                dataOut.writeInt(wormInfo.prices[0]);
                dataOut.writeInt(wormInfo.prices[1]);
                dataOut.writeShort(wormInfo.duration);
            }

            byte data[] = byteOut.toByteArray();
            Util.saveBytes("ListWormInfo", data);
            saveRequestedHeader(4);
            dataOut.close();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        --changeCount;
        notifyPlayerInfo();
    }

    /**
     * Each of the nine header stores is deleted in its own try, so a missing one does not stop the
     * loop. The catalog stores share one try: the first failure skips the rest and leaves released
     * unchanged. The in-memory catalogs are not cleared here.
     */
    public static void deleteAllRecords()
    {
        try
        {
            for(int i = 0; i < 9; i++)
                try
                {
                    Util.deleteStore((new StringBuffer()).append("ItemType").append(i).toString());
                }
                catch(Exception exception) { }

            Util.deleteStore("ListFertilizerInfo");
            Util.deleteStore("ListSpecialItem");
            Util.deleteStore("ListToyInfo");
            Util.deleteStore("ListAnimalInfo");
            Util.deleteStore("ListWormInfo");
            Util.deleteStore("ListPotInfo");
            Util.deleteStore("ListFlowerInfo");
            Util.deleteStore("ListAvatarInfo");
            released = false;
        }
        catch(Exception ignored) { }
    }

    /**
     * Resets the counter and flag and replaces the shared instance, which drops all owned lists
     * and catalogs held in memory. Headers kept in requestedHeaders are not cleared.
     */
    public static void initStatics()
    {
        changeCount = 0;
        released = false;
        instance = new GameState();
    }

    /**
     * Owned items per type. sortItems fills them, and addItem and consumeItem change them
     * afterwards.
     */
    public Vector potItems; //bo hoa
    public Vector flowerItems; //hoa
    public Vector animalItems;//thu nuoi
    public Vector toyItems;//do choi
    public Vector fertilizerItems;//phan bon
    public Vector wormItems;//sau
    public Vector avatarItems;//trang phuc
    /**
     * These spare lists are only set to null in the constructor.
     */
    public Vector spareH;
    public Vector spareI;
    public Vector spareJ;
    public Vector spareK;
    public Vector spareL;
    public Vector spareM;
    public Vector spareN;
    /** Lists the server sends on request: rankings by level, land and wealth, friends, search results, top-ups, diary. */
    public Vector rankLevel;
    public Vector rankLandlord;
    public Vector rankTycoon;
    public Vector friends;
    public Vector searchResults;
    public Vector topUps;
    public Vector diary;
    /**
     * Catalog caches, each null until its load*Infos or save*Infos method sets it.
     */
    private Vector animalInfos;
    private Vector toyInfos;
    private Vector potInfos;
    private Vector flowerInfos;
    private Vector fertilizerInfos;
    private Vector wormInfos;//sau
    private Vector specialItemInfos;
    private Vector avatarInfos;
    /**
     * Number of requested lists not yet saved. applyUpdates sets it to zero and raises it per
     * request, and each save lowers it by one.
     */
    public static int changeCount;
    /**
     * Headers of the requested lists by item type (ItemType0 to ItemType8), stored with their list.
     */
    private static byte[][] requestedHeaders = new byte[9][];
    /**
     * Set by dispose and cleared by deleteAllRecords and initStatics.
     */
    public static boolean released;
    /**
     * The shared state, replaced by each initStatics call.
     */
    public static GameState instance;

    /**
     * Static initializers run in textual order, so requestedHeaders is already allocated when
     * initStatics runs here.
     */
    static 
    {
        ClassRegistry.regClass(34);
        initStatics();
    }
}
