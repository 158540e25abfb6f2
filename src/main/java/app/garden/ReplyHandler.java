package app.garden;

import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

import game.Packet;
import game.PlantInfo;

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
 * password; -7 [i32 playerId] farm of a player.
 *
 * Server to client:
 * -27 [i8 n, i8 key[n]] key; the client XORs key[i + 1] ^= key[i], then every byte both ways is
 *     XORed with key[index++ % n], one index per direction.
 * -1  [bool ok] then, refused: [utf text]; accepted: the player [i32 id, utf name, utf password
 *     hash, i16 level, i32 gold, i32 dina, i8 avatar index], then the catalog versions [i16 n,
 *     n x (i8 kind, utf name, i32 version)].
 * -2  [bool ok, utf text] register result, shown as a message.
 * -44 [utf command, utf number] the SMS that recovers the password ("command account").
 * -43 / -5 [i8 kind, i16 n, n x entry] one catalog, entries in Session's record layout.
 * -7  [i32 owner, i16 plots (a multiple of 6), plots x (i16 potId, i16 flowerId, i32 seconds
 *     until the flower is ripe, negative once it is)], [i16 animals, animals x (i8 animalId,
 *     bool hungry, i16 food worm, i16 worm it catches)], [i16 storage (at least 6 per row above
 *     the first), storage x i16 decorationId]; -1 marks an empty place.
 */
public final class ReplyHandler implements Action {

    public final void dispatch(Packet packet) throws IOException {
        DataInputStream in = packet.getDataInput();
        switch (packet.type) {
            case -1: {
                if (!in.readBoolean()) {
                    GameCanvas.showMessage(in.readUTF());
                    return;
                }
                ShopItem me = new ShopItem();
                me.id = in.readInt();
                me.name = in.readUTF();
                me.subtitle = in.readUTF();
                me.setLevel(in.readShort());
                me.prices[0] = in.readInt();
                me.prices[1] = in.readInt();
                me.iconIndex = in.readByte();
                SkyGardenMidlet.m_myPlayerInfo = me;
                Vector versions = new Vector();
                for (int i = in.readShort(); i > 0; i--) {
                    ShopItem2 si = new ShopItem2();
                    si.kind = in.readByte();
                    si.name = in.readUTF();
                    si.slotY = in.readInt();
                    versions.addElement(si);
                }
                Session.getInstance().processUpdates(versions);
                return;
            }
            case -2:
                in.readBoolean();
                GameCanvas.showMessage(in.readUTF());
                return;
            case -44:
                GameCanvas.loginScreen.sendSmsLogin(in.readUTF(), in.readUTF());
                return;
            case -43:
            case -5:
                readCatalog(in);
                return;
            case -7: {
                int owner = in.readInt();
                Slot[] plots = new Slot[in.readShort()];
                for (int i = 0; i < plots.length; i++) {
                    plots[i] = new Slot();
                    plots[i].id = in.readShort();
                    short flowerId = in.readShort();
                    int secondsLeft = in.readInt();
                    if (flowerId != -1) {
                        plots[i].plant.setup(Session.getInstance().findFlower(flowerId), secondsLeft);
                    }
                }
                Vector animals = new Vector();
                for (int i = in.readShort(); i > 0; i--) {
                    Fish fish = new Fish(in.readByte());
                    fish.itemId = fish.kind;
                    fish.selected = in.readBoolean();
                    fish.weight = in.readShort();
                    fish.id = in.readShort();
                    animals.addElement(fish);
                }
                AnimatedSprite[] storage = new AnimatedSprite[in.readShort()];
                for (int i = 0; i < storage.length; i++) {
                    storage[i] = new AnimatedSprite();
                    storage[i].id = storage[i].iconId = in.readShort();
                }
                GameState farm = GameState.getInstance();
                farm.setFarm(owner, plots, animals, storage);
                if (GameCanvas.currentScreen != farm) {
                    farm.onEnter();
                }
            }
        }
    }

    /** One catalog in the layout Session saves it; the save counts the answer and may send -7. */
    private static void readCatalog(DataInputStream in) throws IOException {
        byte kind = in.readByte();
        Vector list = new Vector();
        for (int i = in.readShort(); i > 0; i--) {
            switch (kind) {
                case 0: {
                    PlantInfo fp = new PlantInfo();
                    fp.kind = in.readByte();
                    fp.itemId = in.readShort();
                    fp.name = in.readUTF();
                    fp.level = in.readShort();
                    fp.stageCount = in.readShort();
                    fp.prices[0] = in.readInt();
                    fp.prices[1] = in.readInt();
                    fp.growSeconds = in.readShort();
                    fp.plantTypeId = in.readShort();
                    fp.harvestPrice = in.readInt();
                    fp.duration = in.readShort();
                    fp.experience = in.readShort();
                    fp.cycleCount = in.readShort();
                    list.addElement(fp);
                    break;
                }
                case 1: {
                    StatsInfoBox spp = new StatsInfoBox();
                    spp.kind = in.readByte();
                    spp.itemId = in.readShort();
                    spp.name = in.readUTF();
                    spp.rank = in.readShort();
                    spp.prices[0] = in.readInt();
                    spp.prices[1] = in.readInt();
                    spp.level = in.readByte();
                    spp.power = in.readShort();
                    spp.growthCut = in.readShort();
                    spp.gold = in.readInt();
                    spp.rate = in.readShort();
                    spp.bonus = in.readShort();
                    spp.expBoost = in.readShort();
                    spp.goldBoost = in.readShort();
                    spp.growTime = in.readShort();
                    list.addElement(spp);
                    break;
                }
                case 2: {
                    ItemDetailBox ai = new ItemDetailBox();
                    ai.kind = in.readByte();
                    ai.animalId = in.readByte();
                    ai.name = in.readUTF();
                    ai.prices[0] = in.readInt();
                    ai.prices[1] = in.readInt();
                    ai.itemId = in.readShort();
                    ai.hunger = in.readShort();
                    ai.days = in.readByte();
                    ai.foodId = in.readShort();
                    ai.expireDays = in.readByte();
                    list.addElement(ai);
                    break;
                }
                case 3: {
                    ItemInfoPanel ti = new ItemInfoPanel();
                    ti.kind = in.readByte();
                    ti.itemId = in.readByte();
                    ti.rank = in.readShort();
                    ti.name = in.readUTF();
                    ti.prices[0] = in.readInt();
                    ti.prices[1] = in.readInt();
                    ti.uses = in.readShort();
                    list.addElement(ti);
                    break;
                }
                case 4: {
                    ItemInfoBox fi = new ItemInfoBox();
                    fi.kind = in.readByte();
                    fi.itemId = in.readByte();
                    fi.rank = in.readShort();
                    fi.name = in.readUTF();
                    fi.prices[0] = in.readInt();
                    fi.prices[1] = in.readInt();
                    fi.stamina = in.readShort();
                    list.addElement(fi);
                    break;
                }
                case 5: {
                    Fertilizer wp = new Fertilizer();
                    wp.kind = in.readByte();
                    wp.itemId = in.readByte();
                    wp.rank = in.readShort();
                    wp.name = in.readUTF();
                    wp.strength = in.readByte();
                    wp.prices[0] = in.readInt();
                    wp.prices[1] = in.readInt();
                    wp.duration = in.readShort();
                    list.addElement(wp);
                    break;
                }
                case 6: {
                    ShopItem2 ti = new ShopItem2();
                    ti.kind = in.readByte();
                    ti.itemId = in.readByte();
                    ti.name = in.readUTF();
                    list.addElement(ti);
                    break;
                }
                default: {
                    GoldInfoPanel ai = new GoldInfoPanel();
                    ai.kind = in.readByte();
                    ai.itemId = in.readByte();
                    ai.rank = in.readShort();
                    ai.name = in.readUTF();
                    ai.prices[0] = in.readInt();
                    ai.prices[1] = in.readInt();
                    list.addElement(ai);
                }
            }
        }
        Session session = Session.getInstance();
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
    public final void disconnect() {
        GameCanvas.loginScreen.onEnter();
        GameCanvas.showMessage("Mất kết nối tới máy chủ");
    }

    /** The connection ended at once (refused or failed). */
    public final void close() {
        GameCanvas.showMessage("Không thể kết nối tới máy chủ");
    }

    /** Connection.onDisconnect: every connect attempt failed. */
    public final void execute() {
        close();
    }
}
