// Stand-in for the game's server: not the real server, only enough of it for the client to log in
// and load its catalogs and farm on a local machine. Frame format and opcodes: see the comment at
// the top of app.garden.ReplyHandler.
package server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

/** Usage: java server.GameServer PORT. Listens on 127.0.0.1; accounts live in memory only. */
public final class GameServer {

    /** One player: the record sent at login and the farm sent for -7. */
    static final class Account {
        int id;
        String name, passwordHash;
        int level = 1, gold = 5000, dina = 20, avatar = 0;
        // two rows of six plots: pot id, flower id (-1 none) and when the flower was sown
        int[] potIds = {1, 1, 2, 1, -1, -1, 1, 3, -1, -1, -1, -1};
        int[] flowerIds = {1, 2, 3, -1, -1, -1, 4, -1, -1, -1, -1, -1};
        long[] sownAt = new long[12];
        int[][] animals = {{1, 0, 1, 1}, {2, 1, 2, 2}}; // animal id, hungry, food worm, worm it catches
        int[] storage = {1, -1, 2, -1, 3, -1, -1, -1, -1, -1, -1, -1};
        // Farms: experience, each plant's grow minutes and flags
        int exp;
        int[] maxMinutes = new int[12], flags = new int[12];
    }

    static final Map<String, Account> accounts = new HashMap<String, Account>();
    private static int nextId = 1000;

    public static void main(String[] args) throws IOException {
        ServerSocket listener = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getByName("127.0.0.1"));
        System.out.println("stand-in server on 127.0.0.1:" + listener.getLocalPort());
        while (true) {
            final Socket socket = listener.accept();
            new Thread(new ClientSession(socket)).start();
        }
    }

    static synchronized Account register(String name, String password) {
        if (accounts.containsKey(name)) {
            return null;
        }
        Account a = new Account();
        a.id = nextId++;
        a.name = name;
        a.passwordHash = md5(password);
        Farms.start(a, System.currentTimeMillis()); // some plants already grown further than others
        accounts.put(name, a);
        return a;
    }

    static synchronized Account login(String name, String password) {
        Account a = accounts.get(name);
        return a != null && a.passwordHash.equals(md5(password)) ? a : null;
    }

    static synchronized Account find(int id) {
        for (Account a : accounts.values()) {
            if (a.id == id) return a;
        }
        return null;
    }

    /** Lower-case hex MD5, as app.garden.PasswordHasher.hash. */
    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // ---- catalogs: name and version per kind (0 flower .. 7 avatar); ids stay within the image sheets (1..16, animals 1..5)
    static final String[] KIND_NAMES = {"Hoa", "Chậu", "Vật nuôi", "Trang trí", "Sâu", "Phân bón", "Đặc biệt", "Avatar"};
    static final int CATALOG_VERSION = 2;

    /** Writes catalog kind as [i8 kind, i16 n, n x entry], each entry in Session's record layout. */
    static byte[] catalog(int kind) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(kind);
        switch (kind) {
            case 0: { // flowers: id, name, level, water levels, gold, dina, grow seconds, worm attracted, sell price, duration, exp, cycles
                String[] names = {"Hoa Hồng", "Hoa Cúc", "Hoa Lan", "Hoa Sen"};
                out.writeShort(names.length);
                for (int i = 0; i < names.length; i++) {
                    out.writeByte(0); out.writeShort(i + 1); out.writeUTF(names[i]); out.writeShort(1 + i * 2);
                    out.writeShort(3); out.writeInt(100 * (i + 1)); out.writeInt(i); out.writeShort(120 * (i + 1));
                    out.writeShort(i % 3 + 1); out.writeInt(150 * (i + 1)); out.writeShort(60); out.writeShort(5 * (i + 1)); out.writeShort(2);
                }
                break;
            }
            case 1: { // pots: id, name, level, gold, dina, grade, then ten bonus fields
                String[] names = {"Chậu Đất", "Chậu Sứ", "Chậu Vàng"};
                out.writeShort(names.length);
                for (int i = 0; i < names.length; i++) {
                    out.writeByte(1); out.writeShort(i + 1); out.writeUTF(names[i]); out.writeShort(1 + i * 3);
                    out.writeInt(200 * (i + 1)); out.writeInt(i * 2); out.writeByte(i + 1); out.writeShort(i * 5);
                    out.writeShort(i * 5); out.writeInt(i * 100); out.writeShort(i * 5); out.writeShort(i * 5);
                    out.writeShort(i * 5); out.writeShort(i * 5); out.writeShort(i * 5);
                }
                break;
            }
            case 2: { // animals: id 1..5, name, gold, dina, worm it catches, hunger, days, food worm, expire days
                String[] names = {"Chim Sẻ", "Chim Sáo", "Chim Chích"};
                out.writeShort(names.length);
                for (int i = 0; i < names.length; i++) {
                    out.writeByte(2); out.writeByte(i + 1); out.writeUTF(names[i]); out.writeInt(1000 * (i + 1));
                    out.writeInt(5 * (i + 1)); out.writeShort(i + 1); out.writeShort(24); out.writeByte(3);
                    out.writeShort(i + 1); out.writeByte(30);
                }
                break;
            }
            case 3: // decorations; the last one (id -99) opens a new cloud floor (-13)
                smallItems(out, 3, new String[] {"Xích Đu", "Đèn Lồng", "Cối Xay Gió", "Tầng Mây"}, true);
                break;
            case 4: // worms
                smallItems(out, 4, new String[] {"Sâu Xanh", "Sâu Đỏ", "Sâu Vàng"}, true);
                break;
            case 5: { // fertilizers: id, level, name, strength, gold, dina, duration
                String[] names = {"Phân Xanh", "Phân NPK"};
                out.writeShort(names.length);
                for (int i = 0; i < names.length; i++) {
                    out.writeByte(5); out.writeByte(i + 1); out.writeShort(1 + i * 2); out.writeUTF(names[i]);
                    out.writeByte(10 * (i + 1)); out.writeInt(50 * (i + 1)); out.writeInt(i); out.writeShort(60);
                }
                break;
            }
            case 6: { // special items: id, name
                out.writeShort(1);
                out.writeByte(6); out.writeByte(1); out.writeUTF("Ngọc");
                break;
            }
            default: // avatars
                smallItems(out, 7, new String[] {"Bé Trai", "Bé Gái", "Nông Dân"}, false);
        }
        return bytes.toByteArray();
    }

    /** Decorations, worms, avatars: kind, i8 id, i16 level, name, gold, dina [, i16 uses]. */
    private static void smallItems(DataOutputStream out, int kind, String[] names, boolean uses) throws IOException {
        out.writeShort(names.length);
        for (int i = 0; i < names.length; i++) {
            boolean floor = kind == 3 && i == 3;
            out.writeByte(kind); out.writeByte(floor ? -99 : i + 1); out.writeShort(1 + i); out.writeUTF(names[i]);
            out.writeInt(floor ? 0 : 300 * (i + 1)); out.writeInt(floor ? 0 : i * 3);
            if (uses) out.writeShort(10);
        }
    }
}
