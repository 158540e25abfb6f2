package app.garden;

import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

import game.GrowingPlant;
import game.Packet;
import game.PlantInfo;
import game.FertilizerItem;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Reads the server's replies (Connection.handler) and hands them to the screens. Every frame is
 * byte type, unsigned short length, payload (DataOutputStream encoding); a reply carries the
 * opcode of the request it answers.
 *
 * Client to server (PacketSender): -27 [] key request; -43 [i8 25] client id before each login,
 * register or forgot request, and -43 or -5 [i8 kind] catalog request after login; -1 [utf account,
 * utf password, utf version] log in; -2 [utf account, utf password] register; -44 [] forgot
 * password; -7 [i32 playerId] farm of a player; -14 [i8 kind, i16 itemId, i16 quantity, i8 currency] buy;
 * -55 [utf account, utf old password, utf new password] change password; -53 [utf account, utf full name,
 * utf status, utf mobile, i8 gender] save the profile;
 * -51 [i16 avatar index, utf name] change avatar; -13 [i8 phase 0 ask the price / 1 buy] a new cloud floor.
 * -58 [utf account, i16 telco (0 Mobiphone .. 4 FPT), utf card code, utf serial] scratch-card top-up;
 * -36 [] top-up options; -8 [] quest; -40 [] daily quest; -41 [] take the daily quest; -57 [] "Cứu trợ"
 * (finish the taken daily quest); -39 [] diary.
 * -6 [] friends; -35 [i8 field, then 0 utf name / 1 i32 level / 2 i32 gold / 3 i8 gender (1 Nam)] search;
 * -52 [i16 tab 0 level, 1 gold, 2 dina] ranking; -30 [i32 asker, bool accept] answer a friend request;
 * -32 [i32 friend] remove a friend; -34 [i32 receiver, utf text] chat. "Kết bạn" is -7 [i32 found
 * player] (VisitFarmAction): the server takes a visit to a non-friend's farm as a friend request.
 *
 * Server to client:
 * -27 [i8 n, i8 key[n]] key; the client XORs key[i + 1] ^= key[i], then every byte both ways is
 *     XORed with key[index++ % n], one index per direction.
 * -1  [bool ok] then, refused: [utf text]; accepted: the player [i32 id, utf name, utf password
 *     hash, i16 level, i32 gold, i32 dina, i8 avatar index, utf forum name, utf forum key (Base64
 *     AES), utf forum address, utf full name, utf status, utf mobile, i8 gender (1 Nữ), utf notice,
 *     utf its address ("" none)], then the catalog versions [i16 n, n x (i8 kind, utf name, i32 version)].
 * -2  [bool ok, utf text] register result, shown as a message.
 * -44 [utf command, utf number] the SMS that recovers the password ("command account").
 * -55 [bool ok] then, refused: [utf text]; changed: [utf new password hash, utf SMS text, utf number]
 *     the SMS the phone sends (the result comes back by SMS).
 * -53 [utf text] profile saved (or refused), shown as a message.
 * -43 / -5 [i8 kind, i16 n, n x entry] one catalog, entries in Session's record layout.
 * -7  [i32 owner, i16 plots (a multiple of 6), plots x (i16 potId, i16 flowerId, i16 grow
 *     minutes, i16 minutes since sowing, i16 worm on the plant, bool thirsty)], [i16 animals,
 *     animals x (i8 animalId, bool hungry, i16 food worm, i16 worm it catches)], [i16 storage (at
 *     least 6 per row above the first), storage x i16 decorationId]; -1 marks an empty place.
 * Farm commands, each answered on its own opcode only when the farm allows it (times in minutes):
 * -12 [i16 plot, i32 gold won, i32 level, i32 experience won] water -> waterPlot.
 * -15 [i16 plot, i16 grow minutes, i16 minutes since sowing, i16 fertilizerId] -> fertilizePlot.
 * -17 [i16 plot, i16 flowerId or -1 removed, i16 grow minutes] sow / remove -> sowPlot.
 * -23 [i16 plot, i16 worm caught] -> catchPest.   -10 / -11 [i16 plot, i32 coins] -> harvestPlant.
 * -16 [i16 plot, i16 potId or -1 stored] -> placePot.   -18 [i16 slot, i16 decorationId or -1] -> placeDecoration.
 * -19 / -20 [i16 place moved to] pot / decoration move done -> clearBusy(1 / 3).
 * -24 [i8 phase 0 price / 1 done / 2 refused, i16 plot, i16 next potId, i32 gold, i16 wormId,
 *     i16 worms] -> upgradeSlot.   -25 [i16 worm the fed animals catch] -> feedBirds.
 * -9  [i16 n, n x (i8 category, i16 itemId, i16 quantity, utf name)] the own stock, sent before the own -7.
 * -14 [i8 category, i16 itemId, i16 quantity, i8 currency (0 gold, 1 dina), i32 amount] a purchase.
 * -13 [i8 phase (0 the price, 1 bought), i32 price] a new cloud floor.
 * -58 [bool ok] then ok: [i8 currency (1 Gold, 2 Dina), i32 amount] credited; refused: [utf text].
 * -36 [i16 n, n x (utf caption, utf SMS text, utf SMS number)] the top-up options.
 * -8  [bool done] then not done: [i16 number, rewards, i16 id, i16 gold, i16 dina, requirements]; done:
 *     [i16 number, i16 gold, i16 dina, i16 exp, rewards, i32 level]. rewards: [i16 n, n x (i8 category,
 *     i16 itemId, i32 count, utf name)]; requirements: [i16 n, n x (i8 type, i8 category, i16 itemId,
 *     utf text, utf value (ProgressItem.setValue))].
 * -40 / -57 [i8 number, -1 all done today] then [i32 id, i32 gold, i32 seconds left, i32 taken, i32 0,
 *     requirements, bool taken, rewards, i32 id] the daily quest.
 * -41 [i32 number, i32 timed] the daily quest taken.
 * -39 [i16 n, n x utf] the diary, newest first.
 * player = [i32 id, utf name, i16 level, i32 gold, i32 dina, i8 avatar index, bool online (On/Off)].
 * -6 / -35 [i16 n, n x player] friends -> showFriends / search results -> showSearchResults.
 * -52 [i16 tab, i16 n, n x player] the ranking, best first; the tab is set before showRanking.
 * -31 [player] push: that player asks to be friends -> requestFriend (after -7 of a non-friend's farm,
 *     and again after each own -7 while unanswered).
 * -30 [player, bool accepted] push: the answer to this player's request -> onFriendResponse.
 * -34 [i32 sender, utf name, utf text] push: a chat message -> receiveMessage (kept until the own -7 when offline).
 */
public final class ReplyHandler implements Action {

    /**
     * Java evaluates arguments left to right, so each read order below follows its frame layout.
     * Reordering a read misaligns the stream. Opcodes not listed fall through and are ignored.
     */
    public final void dispatch(Packet packet) throws IOException {
        DataInputStream in = packet.getDataInput();
        switch (packet.type) {
            case -1: {
                // A refused login carries only the text. Nothing else is read.
                if (!in.readBoolean()) {
                    GameCanvas.showMessage(in.readUTF());
                    return;
                }
                PlayerInfo me = new PlayerInfo();
                me.id = in.readInt();
                me.name = in.readUTF();
                // The third string is the password hash. -55 later replaces it here.
                me.subtitle = in.readUTF();
                me.setLevel(in.readShort());
                // prices[0] is gold and prices[1] is dina, the same as in every player record.
                me.prices[0] = in.readInt();
                me.prices[1] = in.readInt();
                me.iconIndex = in.readByte();
                // label, description and baseUrl hold the forum name, forum key and forum address,
                // in that order.
                me.label = in.readUTF();
                me.description = in.readUTF();
                me.baseUrl = in.readUTF();
                ProfileScreen profile = ProfileScreen.getInstance();
                profile.fullName = in.readUTF();
                profile.statusLine = in.readUTF();
                profile.mobile = in.readUTF();
                profile.gender = in.readByte();
                // Not part of the reply. It is copied from the profile screen's current setting.
                me.friendRequestMode = profile.friendRequestMode;
                GameState.pendingPrompt = in.readUTF();
                GameState.promptUrl = in.readUTF();
                // An empty notice string means there is no prompt to show.
                GameState.showPrompt = GameState.pendingPrompt.length() > 0;
                SkyGardenMidlet.m_myPlayerInfo = me;
                Vector versions = new Vector();
                // The count is an i16. Zero or a negative count reads no entries, here and in
                // every loop below.
                for (int i = in.readShort(); i > 0; i--) {
                    CatalogItem kindVersion = new CatalogItem();
                    kindVersion.kind = in.readByte();
                    kindVersion.name = in.readUTF();
                    kindVersion.version = in.readInt();
                    versions.addElement(kindVersion);
                }
                Session.getInstance().processUpdates(versions);
                return;
            }
            case -2:
                // The ok flag is read only to advance the stream. The text is shown either way.
                in.readBoolean();
                GameCanvas.showMessage(in.readUTF());
                return;
            case -44:
                // Read left to right: the SMS command first, then the number.
                GameCanvas.loginScreen.sendSmsLogin(in.readUTF(), in.readUTF());
                return;
            case -55:
                if (!in.readBoolean()) {
                    GameCanvas.showMessage(in.readUTF());
                    return;
                }
                // The new password hash replaces the stored one before the SMS is sent.
                SkyGardenMidlet.m_myPlayerInfo.subtitle = in.readUTF();
                // The first string is the SMS text and the second the number.
                ChangePasswordScreen.instance.sendSms(in.readUTF(), in.readUTF());
                return;
            case -53:
                GameCanvas.showMessage(in.readUTF());
                return;
            case -43:
            case -5:
                readCatalog(in);
                return;
            case -9: { // the own stock: one entry of its category's stock class each
                Vector items = new Vector();
                for (int i = in.readShort(); i > 0; i--) {
                    byte category = in.readByte();
                    short itemId = in.readShort();
                    // Category 2 builds its Animal from the itemId. Category 6 and unknown
                    // categories become plain ItemCards.
                    ItemCard item = category == 0 ? new GrowingPlant() : category == 1 ? new Slot() : category == 2 ? new Animal(itemId)
                            : category == 3 ? new StorageSlot() : category == 4 ? new WormStockEntry()
                            : category == 5 ? (ItemCard) new FertilizerItem() : category == 7 ? new AvatarStockEntry() : new ItemCard();
                    item.category = category;
                    // For stock entries the icon id is the item id.
                    item.iconId = item.itemId = itemId;
                    item.quantity = in.readShort();
                    item.name = in.readUTF();
                    items.addElement(item);
                }
                Session.getInstance().distributeItems(items);
                return;
            }
            case -14:
                GameState.applyServerUpdate(in.readByte(), in.readShort(), in.readShort(), in.readByte(), in.readInt());
                return;
            case -13:
                GameState.getInstance().buyGem(in.readByte(), in.readInt());
                return;
            case -58: // scratch card: credited, or refused with the server's text
                // The refresh happens before either outcome.
                GameCanvas.refresh();
                if (in.readBoolean()) {
                    // Here currency 1 is Gold and 2 is Dina, unlike -14 where 0 is gold.
                    GameState.getInstance().addCurrency(in.readByte(), in.readInt());
                } else {
                    GameCanvas.showMessage(in.readUTF());
                }
                return;
            case -36: {
                Vector options = new Vector();
                for (int i = in.readShort(); i > 0; i--) {
                    WrappedLabel option = new WrappedLabel();
                    option.caption = in.readUTF();
                    option.text = in.readUTF();
                    // The hint holds the SMS number of the option.
                    option.hint = in.readUTF();
                    options.addElement(option);
                }
                GameState.getInstance().showTopUp(options);
                return;
            }
            case -8:
                if (in.readBoolean()) {
                    // Done layout: number, gold, dina, exp, rewards, level. It is read in argument
                    // order.
                    GameState.getInstance().completeQuest(in.readShort(), in.readShort(), in.readShort(), in.readShort(), readRewards(in), in.readInt());
                } else {
                    // Not-done layout: number, rewards, id, gold, dina, requirements.
                    GameState.showQuest(in.readShort(), readRewards(in), in.readShort(), in.readShort(), in.readShort(), readRequirements(in));
                }
                return;
            case -40:
            case -57: {
                byte number = in.readByte();
                // -1 (all done today) ends the frame, so zeros and nulls stand in for the missing
                // fields.
                if (number == -1) {
                    GameState.getInstance().showDailyQuest(number, 0, 0, 0, 0, 0, null, false, null, 0);
                } else {
                    // Order: id, gold, seconds left, taken, an always-zero int, requirements,
                    // taken flag, rewards, id.
                    GameState.getInstance().showDailyQuest(number, in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), readRequirements(in), in.readBoolean(), readRewards(in), in.readInt());
                }
                return;
            }
            case -41:
                GameState.getInstance().onDailyQuestTaken(in.readInt(), in.readInt());
                return;
            case -39: {
                Vector history = new Vector();
                for (int i = in.readShort(); i > 0; i--) {
                    WrappedLabel entry = new WrappedLabel();
                    entry.caption = in.readUTF();
                    history.addElement(entry);
                }
                GameState.showDiaryLog(history);
                return;
            }
            case -7: {
                int owner = in.readInt();
                // The frame sends the plot count as a multiple of 6.
                Slot[] plots = new Slot[in.readShort()];
                for (int i = 0; i < plots.length; i++) {
                    plots[i] = new Slot();
                    // The plot id is its potId. -1 marks an empty place.
                    plots[i].id = in.readShort();
                    // All five shorts and the flag are read before the flowerId test. An empty
                    // plot still consumes its fields and keeps the stream in step.
                    short flowerId = in.readShort(), maxTime = in.readShort(), elapsed = in.readShort(), pest = in.readShort();
                    boolean thirsty = in.readBoolean();
                    if (flowerId != -1) {
                        plots[i].plant.setup(Session.getInstance().findFlower(flowerId), maxTime);
                        // The minutes since sowing are applied after setup has set the grow
                        // minutes.
                        plots[i].plant.advanceTime(elapsed);
                        plots[i].plant.pestId = pest;
                        // A pest id of -1 means no worm is on the plant.
                        plots[i].plant.attracted = pest != -1;
                        plots[i].plant.ready = plots[i].plant.canHarvest = thirsty;
                    }
                }
                Vector animals = new Vector();
                for (int i = in.readShort(); i > 0; i--) {
                    Animal animal = new Animal(in.readByte());
                    // itemId mirrors the animal's kind.
                    animal.itemId = animal.kind;
                    animal.hungry = in.readBoolean();
                    // The food worm goes to foodId and the worm the animal catches goes to id.
                    animal.foodId = in.readShort();
                    animal.id = in.readShort();
                    animal.name = Session.getInstance().findAnimal(animal.kind).name;
                    animals.addElement(animal);
                }
                StorageSlot[] storage = new StorageSlot[in.readShort()];
                for (int i = 0; i < storage.length; i++) {
                    storage[i] = new StorageSlot();
                    // A decorationId, or -1 for an empty place. It doubles as the icon id.
                    storage[i].id = storage[i].iconId = in.readShort();
                }
                GameState farm = GameState.getInstance();
                farm.setFarm(owner, plots, animals, storage);
                // onEnter runs only when the farm is not already on screen, so reloading the shown
                // farm does not enter it again.
                if (GameCanvas.currentScreen != farm) {
                    farm.onEnter();
                }
                return;
            }
            case -12:
                GameState.getInstance().waterPlot(in.readShort(), in.readInt(), in.readInt(), in.readInt());
                return;
            case -15:
                GameState.getInstance().fertilizePlot(in.readShort(), in.readShort(), in.readShort(), in.readShort());
                return;
            case -17:
                GameState.getInstance().sowPlot(in.readShort(), in.readShort(), in.readShort());
                return;
            case -23:
                GameState.getInstance().catchPest(in.readShort(), in.readShort());
                return;
            case -10:
            case -11:
                GameState.getInstance().harvestPlant(in.readShort(), in.readInt());
                return;
            case -16:
                GameState.getInstance().placePot(in.readShort(), in.readShort());
                return;
            case -18:
                GameState.getInstance().placeDecoration(in.readShort(), in.readShort());
                return;
            case -19:
            case -20:
                // -19 ends a pot move (busy kind 1) and -20 a decoration move (busy kind 3).
                GameState.getInstance().clearBusy(packet.type == -19 ? 1 : 3, in.readShort());
                return;
            case -24:
                // Order: phase, plot, next potId, gold, wormId, worms.
                GameState.getInstance().upgradeSlot(in.readByte(), in.readShort(), in.readShort(), in.readInt(), in.readShort(), in.readShort());
                return;
            case -25:
                GameState.getInstance().feedBirds(in.readShort());
                return;
            case -6:
                GameState.getInstance().showFriends(readPlayers(in));
                return;
            case -35:
                GameState.getInstance().showSearchResults(readPlayers(in));
                return;
            case -52:
                // showRanking relies on tab, so it is set first.
                GameState.getInstance().tab = in.readShort();
                GameState.getInstance().showRanking(readPlayers(in));
                return;
            case -31:
                GameState.getInstance().requestFriend(readPlayer(in));
                return;
            case -30:
                // The whole player record is read before the accepted flag.
                GameState.onFriendResponse(readPlayer(in), in.readBoolean());
                return;
            case -34:
                // Order: sender id, sender name, text.
                GameState.receiveMessage(in.readInt(), in.readUTF(), in.readUTF());
                return;
        }
    }

    /** [i16 n, n x player]. */
    private static Vector readPlayers(DataInputStream in) throws IOException {
        Vector players = new Vector();
        for (int i = in.readShort(); i > 0; i--) {
            players.addElement(readPlayer(in));
        }
        return players;
    }

    /** A player [i32 id, utf name, i16 level, i32 gold, i32 dina, i8 avatar index, bool online]. */
    private static PlayerInfo readPlayer(DataInputStream in) throws IOException {
        PlayerInfo player = new PlayerInfo();
        // ListEntry.equals compares itemId: the friend list's contains / removeElement find the player by it
        player.id = player.itemId = in.readInt();
        player.name = in.readUTF();
        player.setLevel(in.readShort());
        // Gold then dina, as in the login record.
        player.prices[0] = in.readInt();
        player.prices[1] = in.readInt();
        player.iconIndex = in.readByte();
        player.online = in.readBoolean();
        return player;
    }

    /** Quest reward rows [i16 n, n x (i8 category, i16 itemId, i32 count, utf name)]. */
    private static Vector readRewards(DataInputStream in) throws IOException {
        Vector rows = new Vector();
        for (int i = in.readShort(); i > 0; i--) {
            ItemCard card = new ItemCard();
            card.category = in.readByte();
            card.itemId = in.readShort();
            // A reward count is an i32, while a stock quantity (-9) is an i16.
            card.quantity = in.readInt();
            card.name = in.readUTF();
            rows.addElement(card);
        }
        return rows;
    }

    /** Quest requirement rows [i16 n, n x (i8 type, i8 category, i16 itemId, utf text, utf value)]. */
    private static Vector readRequirements(DataInputStream in) throws IOException {
        Vector rows = new Vector();
        for (int i = in.readShort(); i > 0; i--) {
            ProgressItem row = new ProgressItem();
            row.type = in.readByte();
            row.category = in.readByte();
            row.itemId = in.readShort();
            row.text = in.readUTF();
            // The value string is handed to setValue as sent.
            row.setValue(in.readUTF());
            rows.addElement(row);
        }
        return rows;
    }

    /** One catalog in the layout Session saves it; the save counts the answer and may send -7. */
    private static void readCatalog(DataInputStream in) throws IOException {
        byte kind = in.readByte();
        Vector list = new Vector();
        for (int i = in.readShort(); i > 0; i--) {
            // kind fixes every entry's layout. The same kind picks the save below. 7 and any
            // unknown kind are read and saved as avatars.
            switch (kind) {
                case 0: {
                    PlantInfo flowerInfo = new PlantInfo();
                    flowerInfo.kind = in.readByte();
                    // Only flowers send their id as an i16. The other kinds send a byte.
                    flowerInfo.iconId = flowerInfo.itemId = in.readShort();
                    flowerInfo.name = in.readUTF();
                    flowerInfo.level = in.readShort();
                    flowerInfo.stageCount = in.readShort();
                    flowerInfo.prices[0] = in.readInt();
                    flowerInfo.prices[1] = in.readInt();
                    flowerInfo.growSeconds = in.readShort();
                    flowerInfo.pestId = in.readShort();
                    flowerInfo.harvestPrice = in.readInt();
                    flowerInfo.duration = in.readShort();
                    flowerInfo.experience = in.readShort();
                    flowerInfo.cycleCount = in.readShort();
                    list.addElement(flowerInfo);
                    break;
                }
                case 1: {
                    PotInfo potInfo = new PotInfo();
                    potInfo.kind = in.readByte();
                    potInfo.iconId = potInfo.itemId = in.readShort();
                    potInfo.name = in.readUTF();
                    potInfo.rank = in.readShort();
                    potInfo.prices[0] = in.readInt();
                    potInfo.prices[1] = in.readInt();
                    potInfo.level = in.readByte();
                    potInfo.power = in.readShort();
                    potInfo.growthCut = in.readShort();
                    potInfo.gold = in.readInt();
                    potInfo.rate = in.readShort();
                    potInfo.bonus = in.readShort();
                    potInfo.expBoost = in.readShort();
                    potInfo.goldBoost = in.readShort();
                    potInfo.growTime = in.readShort();
                    list.addElement(potInfo);
                    break;
                }
                case 2: {
                    AnimalInfo animalInfo = new AnimalInfo();
                    animalInfo.kind = in.readByte();
                    // For animals the byte id is both icon and animalId. itemId is a separate i16
                    // read further on.
                    animalInfo.iconId = animalInfo.animalId = in.readByte();
                    animalInfo.name = in.readUTF();
                    animalInfo.prices[0] = in.readInt();
                    animalInfo.prices[1] = in.readInt();
                    animalInfo.itemId = in.readShort();
                    animalInfo.hunger = in.readShort();
                    animalInfo.days = in.readByte();
                    animalInfo.foodId = in.readShort();
                    animalInfo.expireDays = in.readByte();
                    list.addElement(animalInfo);
                    break;
                }
                case 3: {
                    ToyInfo toyInfo = new ToyInfo();
                    toyInfo.kind = in.readByte();
                    toyInfo.iconId = toyInfo.itemId = in.readByte();
                    toyInfo.rank = in.readShort();
                    toyInfo.name = in.readUTF();
                    toyInfo.prices[0] = in.readInt();
                    toyInfo.prices[1] = in.readInt();
                    toyInfo.uses = in.readShort();
                    list.addElement(toyInfo);
                    break;
                }
                case 4: {
                    WormInfo wormInfo = new WormInfo();
                    wormInfo.kind = in.readByte();
                    wormInfo.iconId = wormInfo.itemId = in.readByte();
                    wormInfo.rank = in.readShort();
                    wormInfo.name = in.readUTF();
                    wormInfo.prices[0] = in.readInt();
                    wormInfo.prices[1] = in.readInt();
                    wormInfo.stamina = in.readShort();
                    list.addElement(wormInfo);
                    break;
                }
                case 5: {
                    Fertilizer fertilizerInfo = new Fertilizer();
                    fertilizerInfo.kind = in.readByte();
                    fertilizerInfo.iconId = fertilizerInfo.itemId = in.readByte();
                    fertilizerInfo.rank = in.readShort();
                    fertilizerInfo.name = in.readUTF();
                    fertilizerInfo.strength = in.readByte();
                    fertilizerInfo.prices[0] = in.readInt();
                    fertilizerInfo.prices[1] = in.readInt();
                    fertilizerInfo.duration = in.readShort();
                    list.addElement(fertilizerInfo);
                    break;
                }
                case 6: {
                    CatalogItem specialItem = new CatalogItem();
                    specialItem.kind = in.readByte();
                    specialItem.iconId = specialItem.itemId = in.readByte();
                    specialItem.name = in.readUTF();
                    list.addElement(specialItem);
                    break;
                }
                default: {
                    AvatarInfo avatarInfo = new AvatarInfo();
                    avatarInfo.kind = in.readByte();
                    avatarInfo.iconId = avatarInfo.itemId = in.readByte();
                    avatarInfo.rank = in.readShort();
                    avatarInfo.name = in.readUTF();
                    avatarInfo.prices[0] = in.readInt();
                    avatarInfo.prices[1] = in.readInt();
                    list.addElement(avatarInfo);
                }
            }
        }
        Session session = Session.getInstance();
        // The list is saved even when the count gave no entries.
        switch (kind) {
            case 0: session.saveFlowers(list); break;
            case 1: session.savePots(list); break;
            case 2: session.saveAnimals(list); break;
            case 3: session.saveToys(list); break;
            case 4: session.saveWorms(list); break;
            case 5: session.saveFertilizers(list); break;
            case 6: session.saveSpecialItems(list); break;
            default: session.saveAvatars(list);
        }
    }

    /** The connection dropped after it had been up: back to the login screen. */
    public final void onConnectionLost() {
        GameCanvas.loginScreen.onEnter();
        GameCanvas.showMessage("Mất kết nối tới máy chủ");
    }

    /** The connection ended at once (refused or failed). */
    public final void onConnectFailed() {
        GameCanvas.showMessage("Không thể kết nối tới máy chủ");
    }

    /** Connection.onDisconnect: every connect attempt failed. */
    public final void execute() {
        onConnectFailed();
    }
}
