/*
 * Builds and sends client requests over one PacketChannel. Each send method creates a Packet with
 * its own negative code byte, writes its arguments in a fixed order through getDataOutput, then
 * calls flush, which sends the packet and closes it. An IOException while writing is swallowed and
 * the packet is still flushed with whatever was written. The shared sender comes from getInstance,
 * which creates it on first use, and its channel is taken when the sender is built.
 */
package game;

import app.garden.Connection;

import java.io.IOException;

public final class PacketSender {
    
    /**
     * Closing follows sending, so a packet is never reused; every send method builds a fresh one
     * first.
     */
    private void flush() {
        connection.send(packet);
        packet.close();
    }

    /**
     * Because initStatics sets instance to null, the next call after it builds a new sender with a
     * fresh channel lookup.
     */
    public static PacketSender getInstance() {
        if(instance == null) {
            instance = new PacketSender();
        }
        return instance;
    }

    /**
     * Sends only the code byte, with no payload.
     */
    public final void sendEmptyRequest() {
        packet = new Packet((byte)-44);
        flush();
    }

    /**
     * Wire order is s1, i1 as a short, s3, then s2; any reader must expect s3 before s2.
     */
    public final void sendNamedRequest(String s1, int i1, String s2, String s3) {
        packet = new Packet((byte)-58);
        try {
            packet.getDataOutput().writeUTF(s1);
            packet.getDataOutput().writeShort(i1);
            packet.getDataOutput().writeUTF(s3);
            packet.getDataOutput().writeUTF(s2);
        }
        catch(IOException e) { }
        flush();
    }

    /**
     * Closes the channel that every later send would use.
     */
    public final void disconnect() {
        connection.close();
    }

    /**
     * writeByte keeps only the low eight bits, so 300 goes out as 44.
     */
    public final void sendByteValue(int value) {
        packet = new Packet((byte)-43);
        try {
            packet.getDataOutput().writeByte(value);
        }
        catch(IOException e) { }
        flush();
    }

    /**
     * Three strings in argument order, each length-prefixed by writeUTF.
     */
    public final void sendThreeStrings(String account, String password, String version) {
        packet = new Packet((byte)-1);
        try {
            packet.getDataOutput().writeUTF(account);
            packet.getDataOutput().writeUTF(password);
            packet.getDataOutput().writeUTF(version);
        } catch(IOException e) { }
        flush();
    }

    public final void sendTwoStrings(String account, String password) {
        packet = new Packet((byte)-2);
        try {
            packet.getDataOutput().writeUTF(account);
            packet.getDataOutput().writeUTF(password);
        } catch(IOException e) { }
        flush();
    }

    public final void sendRequestC() {
        packet = new Packet((byte)-4);
        flush();
    }

    /**
     * writeShort keeps the low 16 bits; e.g. 70000 goes out as 4464.
     */
    public final void sendShortValue(int tab) {
        packet = new Packet((byte)-52);
        try {
            packet.getDataOutput().writeShort(tab);
        } catch(IOException e) { }
        flush();
    }

    public final void sendTwoShorts(int plot, int pot) {
        packet = new Packet((byte)-16);
        try {
            packet.getDataOutput().writeShort(plot);
            packet.getDataOutput().writeShort(pot);
        } catch(IOException e) { }
        flush();
    }

    public final void sendSetDecoration(int slot, int decoration) {
        packet = new Packet((byte)-18);
        try {
            packet.getDataOutput().writeShort(slot);
            packet.getDataOutput().writeShort(decoration);
        } catch(IOException e) { }
        flush();
    }

    public final void sendDiaryRequest() {
        packet = new Packet((byte)-39);
        flush();
    }

    /**
     * A byte for phase followed by a two-byte plot index.
     */
    public final void sendByteAndShort(int phase, int plot) {
        packet = new Packet((byte)-24);
        try {
            packet.getDataOutput().writeByte(phase);
            packet.getDataOutput().writeShort(plot);
        } catch(IOException e) { }
        flush();
    }

    /**
     * Same payload as sendCatchPest, a four-byte owner id then a two-byte plot, under a different
     * code byte.
     */
    public final void sendIntAndShort(int ownerId, int plot) {
        packet = new Packet((byte)-12);
        try {
            packet.getDataOutput().writeInt(ownerId);
            packet.getDataOutput().writeShort(plot);
        } catch(IOException e) { }
        flush();
    }

    public final void sendCatchPest(int ownerId, int plot) {
        packet = new Packet((byte)-23);
        try {
            packet.getDataOutput().writeInt(ownerId);
            packet.getDataOutput().writeShort(plot);
        } catch(IOException e) { }
        flush();
    }

    public final void sendFertilize(int plot, int fertilizer) {
        packet = new Packet((byte)-15);
        try {
            packet.getDataOutput().writeShort(plot);
            packet.getDataOutput().writeShort(fertilizer);
        } catch(IOException e) { }
        flush();
    }

    public final void sendSetPlant(int plot, int flower) {
        packet = new Packet((byte)-17);
        try {
            packet.getDataOutput().writeShort(plot);
            packet.getDataOutput().writeShort(flower);
        } catch(IOException e) { }
        flush();
    }

    public final void sendRawByte(byte kind) {
        packet = new Packet((byte)-5);
        try {
            packet.getDataOutput().writeByte(kind);
        } catch(IOException e) { }
        flush();
    }

    public final void sendAcceptDailyQuest() {
        packet = new Packet((byte)-41);
        flush();
    }

    public final void sendRescueRequest() {
        packet = new Packet((byte)-57);
        flush();
    }

    public final void sendTopUpOptionsRequest() {
        packet = new Packet((byte)-36);
        flush();
    }

    public final void sendQuestRequest() {
        packet = new Packet((byte)-8);
        flush();
    }

    public final void sendDailyQuestRequest() {
        packet = new Packet((byte)-40);
        flush();
    }

    public final void sendIntValue(int playerId) {
        packet = new Packet((byte)-7);
        try {
            packet.getDataOutput().writeInt(playerId);
        } catch(IOException e) { }
        flush();
    }

    public final void sendFriendsRequest() {
        packet = new Packet((byte)-6);
        flush();
    }

    /**
     * Payload is kind byte, item id short, quantity short and currency byte, six bytes in all.
     */
    public final void sendByteShortShortByte(int kind, int itemId, int quantity, int currency) {
        packet = new Packet((byte)-14);
        try {
            packet.getDataOutput().writeByte(kind);
            packet.getDataOutput().writeShort(itemId);
            packet.getDataOutput().writeShort(quantity);
            packet.getDataOutput().writeByte(currency);
        } catch(IOException e) { }
        flush();
    }

    public final void sendMovePot(int from, int to) {
        packet = new Packet((byte)-19);
        try {
            packet.getDataOutput().writeShort(from);
            packet.getDataOutput().writeShort(to);
        } catch(IOException e) { }
        flush();
    }

    public final void sendMoveDecoration(int from, int to) {
        packet = new Packet((byte)-20);
        try {
            packet.getDataOutput().writeShort(from);
            packet.getDataOutput().writeShort(to);
        } catch(IOException e) { }
        flush();
    }

    /**
     * Logs the index to standard output, then writes the index before the name; a write failure
     * prints its stack trace, and the packet is still sent.
     */
    public final void sendItemId(String name, int avatarIndex) {
        packet = new Packet((byte)-51);
        try {
            System.out.println((new StringBuffer()).append("Item ID").append(avatarIndex).toString());
            packet.getDataOutput().writeShort(avatarIndex);
            packet.getDataOutput().writeUTF(name);
        } catch(IOException e) {
            e.printStackTrace();
        }
        flush();
    }

    public final void sendHarvest(int plot) {
        packet = new Packet((byte)-10);
        try {
            packet.getDataOutput().writeShort(plot);
        } catch(IOException e) { }
        flush();
    }

    public final void sendCollectCoins(int ownerId, int plot) {
        packet = new Packet((byte)-11);
        try {
            packet.getDataOutput().writeInt(ownerId);
            packet.getDataOutput().writeShort(plot);
        } catch(IOException e) { }
        flush();
    }

    public final void sendFeedAnimals(int preyId) {
        packet = new Packet((byte)-25);
        try {
            packet.getDataOutput().writeShort(preyId);
        } catch(IOException e) { }
        flush();
    }

    /**
     * Like sendItemId, prints the stack trace on a write failure before flushing.
     */
    public final void sendCloudFloor(int phase) {
        packet = new Packet((byte)-13);
        try {
            packet.getDataOutput().writeByte(phase);
        } catch(IOException e) {
            e.printStackTrace();
        }
        flush();
    }

    /**
     * An int id then writeBoolean's single byte, 1 for true and 0 for false.
     */
    public final void sendIntBoolean(int askerId, boolean accept) {
        packet = new Packet((byte)-30);
        try {
            packet.getDataOutput().writeInt(askerId);
            packet.getDataOutput().writeBoolean(accept);
        } catch(IOException e) { }
        flush();
    }

    public final void sendRemoveFriend(int friendId) {
        packet = new Packet((byte)-32);
        try {
            packet.getDataOutput().writeInt(friendId);
        } catch(IOException e) { }
        flush();
    }

    public final void sendIntValueH(int i1) {
        packet = new Packet((byte)-31);
        try {
            packet.getDataOutput().writeInt(i1);
        } catch(IOException e) { }
        flush();
    }

    public final void sendIntString(int receiverId, String text) {
        packet = new Packet((byte)-34);
        try {
            packet.getDataOutput().writeInt(receiverId);
            packet.getDataOutput().writeUTF(text);
        } catch(IOException e) { }
        flush();
    }

    /**
     * Only the value chosen by field follows the selector byte: 0 sends name, 1 level, 2 gold, 3
     * gender as a byte; e.g. field 2 with gold 500 sends byte 2 then the int 500. Any other field
     * sends the selector alone.
     */
    public final void sendTypedValue(int field, String name, int level, int gold, int gender) {
        packet = new Packet((byte)-35);
        try {
            packet.getDataOutput().writeByte(field);
            if(field == 0)
                packet.getDataOutput().writeUTF(name);
            else
            if(field == 1)
                packet.getDataOutput().writeInt(level);
            else
            if(field == 2)
                packet.getDataOutput().writeInt(gold);
            else
            if(field == 3)
                packet.getDataOutput().writeByte(gender);
        } catch(IOException e) { }
        flush();
    }

    public final void sendChangePassword(String account, String oldPassword, String newPassword) {
        packet = new Packet((byte)-55);
        try {
            packet.getDataOutput().writeUTF(account);
            packet.getDataOutput().writeUTF(oldPassword);
            packet.getDataOutput().writeUTF(newPassword);
        } catch(IOException e) { }
        flush();
    }

    /**
     * Four strings, then gender as one byte.
     */
    public final void sendFourStringsByte(String account, String fullName, String status, String mobile, int gender) {
        packet = new Packet((byte)-53);
        try {
            packet.getDataOutput().writeUTF(account);
            packet.getDataOutput().writeUTF(fullName);
            packet.getDataOutput().writeUTF(status);
            packet.getDataOutput().writeUTF(mobile);
            packet.getDataOutput().writeByte(gender);
        } catch(IOException e) { }
        flush();
    }
    
    /**
     * Looked up once, when the sender is constructed.
     */
    private PacketChannel connection = Connection.getInstance();
    
    /**
     * The packet being built; each send method replaces it before calling flush.
     */
    private Packet packet;
    
    public static PacketSender instance;

    static {
        // Registers the class, then clears instance through initStatics.
        ClassRegistry.regClass(6);
        initStatics();
    }

    public static void initStatics() {
        instance = null;
    }
}
