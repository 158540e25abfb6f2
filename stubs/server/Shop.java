// Stand-in for the game server's shop and warehouse: not the real server. Holds each player's stock
// in memory, sells from GameServer's catalogs (debiting the Account's gold or dina), changes the
// worn avatar and opens cloud floors. Reply formats: see the comment at the top of app.garden.ReplyHandler.
package server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Shop {

    /** Stock per account id: {category, item id, quantity}. A new player starts with a few items and avatar 1 (worn). */
    private static final Map<Integer, List<int[]>> stocks = new HashMap<Integer, List<int[]>>();

    static synchronized List<int[]> stock(GameServer.Account a) {
        List<int[]> s = stocks.get(a.id);
        if (s == null) {
            s = new ArrayList<int[]>();
            int[][] start = {{0, 1, 5}, {0, 2, 3}, {1, 1, 2}, {3, 1, 1}, {4, 1, 3}, {5, 1, 2}, {7, a.avatar + 1, 1}};
            for (int[] e : start) s.add(e);
            stocks.put(a.id, s);
        }
        return s;
    }

    /** Adds to the stock; animals (2) and avatars (7) are held once. */
    static synchronized void add(GameServer.Account a, int category, int id, int quantity) {
        for (int[] e : stock(a)) {
            if (e[0] == category && e[1] == id) {
                if (category != 2 && category != 7) e[2] += quantity;
                return;
            }
        }
        stock(a).add(new int[] {category, id, category == 2 || category == 7 ? 1 : quantity});
    }

    /** -9 [i16 n, n x (i8 category, i16 itemId, i16 quantity, utf name)]: the own stock. */
    static synchronized byte[] stockList(GameServer.Account a) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeShort(stock(a).size());
        for (int[] e : stock(a)) {
            out.writeByte(e[0]);
            out.writeShort(e[1]);
            out.writeShort(e[2]);
            out.writeUTF(entry(e[0], e[1]) == null ? "" : (String) entry(e[0], e[1])[3]);
        }
        return bytes.toByteArray();
    }

    /** -14 [i8 kind, i16 itemId, i16 quantity, i8 currency]: null when refused (unknown item, a seed above the level, funds). */
    static synchronized byte[] buy(GameServer.Account a, DataInputStream in) throws IOException {
        int kind = in.readByte(), id = in.readShort(), quantity = in.readShort(), currency = in.readByte();
        Object[] item = entry(kind, id);
        if (kind == 2 || kind == 7) quantity = 1;
        if (item == null || quantity < 1 || kind == 0 && (Integer) item[2] > a.level) return null;
        int amount = (Integer) item[currency == 0 ? 0 : 1] * quantity;
        if (amount <= 0 || amount > (currency == 0 ? a.gold : a.dina)) return null;
        if (currency == 0) a.gold -= amount; else a.dina -= amount;
        add(a, kind, id, quantity);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(kind);
        out.writeShort(id);
        out.writeShort(quantity);
        out.writeByte(currency);
        out.writeInt(amount);
        return bytes.toByteArray();
    }

    /** -51 [i16 avatar index, utf name]: wears an avatar the player holds (avatar id = index + 1). */
    static synchronized void changeAvatar(GameServer.Account a, DataInputStream in) throws IOException {
        int index = in.readShort();
        for (int[] e : stock(a)) {
            if (e[0] == 7 && e[1] == index + 1) a.avatar = index;
        }
    }

    /** -13 [i8 phase]: 0 asks the price of a new cloud floor, 1 buys it (one more row of six plots). */
    static synchronized byte[] cloudFloor(GameServer.Account a, DataInputStream in) throws IOException {
        int phase = in.readByte();
        int rows = a.potIds.length / 6;
        int price = 2000 * rows;
        if (phase == 1) {
            if (price > a.gold || rows >= 15) return null;
            a.gold -= price;
            a.potIds = grow(a.potIds);
            a.flowerIds = grow(a.flowerIds);
            a.storage = grow(a.storage);
            long[] sown = new long[a.sownAt.length + 6];
            System.arraycopy(a.sownAt, 0, sown, 0, a.sownAt.length);
            a.sownAt = sown;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(phase);
        out.writeInt(price);
        return bytes.toByteArray();
    }

    private static int[] grow(int[] row) {
        int[] longer = new int[row.length + 6];
        System.arraycopy(row, 0, longer, 0, row.length);
        for (int i = row.length; i < longer.length; i++) longer[i] = -1;
        return longer;
    }

    /** {gold, dina, level, name} of catalog entry id of kind, read from GameServer.catalog; null if absent. */
    static Object[] entry(int kind, int id) throws IOException {
        if (kind < 0 || kind > 7) return null;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(GameServer.catalog(kind)));
        in.readByte();
        for (int n = in.readShort(); n > 0; n--) {
            in.readByte();
            int itemId = kind <= 1 ? in.readShort() : in.readByte();
            int level = 1, gold = 0, dina = 0;
            String name;
            if (kind <= 2 || kind == 6) {
                name = in.readUTF();
                if (kind <= 1) level = in.readShort();
                if (kind == 0) in.readShort();
                if (kind != 6) {
                    gold = in.readInt();
                    dina = in.readInt();
                }
                in.skipBytes(kind == 0 ? 14 : kind == 1 ? 19 : kind == 2 ? 8 : 0);
            } else {
                level = in.readShort();
                name = in.readUTF();
                if (kind == 5) in.readByte();
                gold = in.readInt();
                dina = in.readInt();
                if (kind != 7) in.readShort();
            }
            if (itemId == id) return new Object[] {gold, dina, level, name};
        }
        return null;
    }
}
