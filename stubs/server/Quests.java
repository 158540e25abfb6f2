// Stand-in for the game server's quests, daily quests and diary: not the real server. A small fixed
// quest list (-8), two daily quests a day (-40, taken with -41, finished by "Cứu trợ" -57) and a
// diary of the requests it answered for each player (-39). Requirements are counted in the stock
// Shop holds. Reply formats: see the comment at the top of app.garden.ReplyHandler.
package server;

import java.io.DataOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Quests {

    /** Quests, then daily quests: {need category, need id, need count, gold, dina, exp, reward category, reward id, reward count}. */
    private static final int[][] QUESTS = {{0, 1, 6, 300, 1, 10, 4, 1, 2}, {1, 1, 3, 500, 2, 20, 5, 1, 1}, {4, 1, 5, 800, 3, 30, 3, 2, 1}};
    private static final int[][] DAILY = {{4, 1, 5, 200, 0, 5, 5, 2, 1}, {3, 1, 2, 400, 0, 10, 4, 2, 1}};

    /** Per account id: {quests done, daily quests done today, daily quest taken (1), day of year}. */
    private static final Map<Integer, int[]> states = new HashMap<Integer, int[]>();
    private static final Map<Integer, List<String>> diaries = new HashMap<Integer, List<String>>();

    private static int[] state(GameServer.Account a) {
        int[] s = states.get(a.id);
        int today = (int) (System.currentTimeMillis() / 86400000L);
        if (s == null) states.put(a.id, s = new int[] {0, 0, 0, today});
        if (s[3] != today) {
            s[1] = s[2] = 0; // a new day: the daily quests start over
            s[3] = today;
        }
        return s;
    }

    /**
     * -8: [bool done]; false: the quest [i16 number, rewards, i16 id, i16 gold, i16 dina, requirements];
     * true (the stock met it; paid now): [i16 number, i16 gold, i16 dina, i16 exp, rewards, i32 level].
     */
    static synchronized void quest(GameServer.Account a, DataOutputStream reply) throws IOException {
        int[] s = state(a);
        int[] q = QUESTS[s[0] % QUESTS.length]; // the short list starts over once done
        boolean done = held(a, q[0], q[1]) >= q[2];
        reply.writeBoolean(done);
        reply.writeShort(s[0] + 1);
        if (done) {
            a.gold += q[3];
            a.dina += q[4];
            Shop.add(a, q[6], q[7], q[8]);
            note(a, "Hoàn thành nhiệm vụ " + (s[0] + 1));
            s[0]++;
            reply.writeShort(q[3]);
            reply.writeShort(q[4]);
            reply.writeShort(q[5]);
            rewards(reply, q);
            reply.writeInt(a.level);
        } else {
            rewards(reply, q);
            reply.writeShort(s[0] % QUESTS.length + 1);
            reply.writeShort(q[3]);
            reply.writeShort(q[4]);
            requirements(reply, q);
        }
    }

    /**
     * -40 (and -57): [i8 number, -1 when all are done today] then [i32 id, i32 gold, i32 seconds left today,
     * i32 taken, i32 0, requirements, bool taken, rewards, i32 id].
     */
    static synchronized void daily(GameServer.Account a, DataOutputStream reply) throws IOException {
        int[] s = state(a);
        if (s[1] >= DAILY.length) {
            reply.writeByte(-1);
            return;
        }
        int[] q = DAILY[s[1]];
        reply.writeByte(s[1] + 1);
        reply.writeInt(s[1] + 1);
        reply.writeInt(q[3]);
        reply.writeInt((int) (86400 - System.currentTimeMillis() / 1000 % 86400));
        reply.writeInt(s[2]);
        reply.writeInt(0);
        requirements(reply, q);
        reply.writeBoolean(s[2] == 1);
        rewards(reply, q);
        reply.writeInt(s[1] + 1);
    }

    /** -41 take today's daily quest: [i32 number, i32 timed (0)]. */
    static synchronized void accept(GameServer.Account a, DataOutputStream reply) throws IOException {
        int[] s = state(a);
        s[2] = 1;
        reply.writeInt(s[1] + 1);
        reply.writeInt(0);
    }

    /** -57 "Cứu trợ" on the taken daily quest: the server finishes it for the player, then answers as -40. */
    static synchronized void rescue(GameServer.Account a, DataOutputStream reply) throws IOException {
        int[] s = state(a);
        if (s[2] == 1) {
            s[1]++;
            s[2] = 0;
        }
        daily(a, reply);
    }

    /** -39: [i16 n, n x utf] the diary, newest first. */
    static synchronized void diary(GameServer.Account a, DataOutputStream reply) throws IOException {
        List<String> d = diaries.get(a.id);
        reply.writeShort(d == null ? 0 : d.size());
        for (int i = d == null ? 0 : d.size() - 1; i >= 0; i--) reply.writeUTF(d.get(i));
    }

    /** Called for each request answered: the ones that change something go into the player's diary. */
    static void answered(GameServer.Account a, int type) {
        String[] labels = {"-1", "Đăng nhập", "-14", "Mua vật phẩm", "-10", "Thu hoạch", "-12", "Tưới nước", "-15", "Bón phân",
            "-17", "Trồng cây", "-18", "Trang trí", "-11", "Lượm tiền", "-23", "Bắt sâu", "-24", "Nâng cấp chậu", "-51", "Đổi avatar",
            "-55", "Đổi mật khẩu", "-58", "Nạp thẻ cào", "-41", "Nhận nhiệm vụ mỗi ngày", "-57", "Cứu trợ"};
        for (int i = 0; i < labels.length; i += 2) {
            if (labels[i].equals(String.valueOf(type))) note(a, labels[i + 1]);
        }
    }

    private static synchronized void note(GameServer.Account a, String event) {
        List<String> d = diaries.get(a.id);
        if (d == null) diaries.put(a.id, d = new ArrayList<String>());
        d.add(new SimpleDateFormat("dd/MM HH:mm").format(new Date()) + " " + event);
        if (d.size() > 20) d.remove(0);
    }

    private static int held(GameServer.Account a, int category, int id) {
        for (int[] e : Shop.stock(a)) {
            if (e[0] == category && e[1] == id) return e[2];
        }
        return 0;
    }

    /** [i16 n, n x (i8 type 1, i8 category, i16 item id, utf text, utf "id,count")]. */
    private static void requirements(DataOutputStream out, int[] q) throws IOException {
        out.writeShort(1);
        out.writeByte(1);
        out.writeByte(q[0]);
        out.writeShort(q[1]);
        out.writeUTF("Có " + q[2] + " " + name(q[0], q[1]) + " trong kho");
        out.writeUTF(q[1] + "," + q[2]);
    }

    /** [i16 n, n x (i8 category, i16 item id, i32 count, utf name)]. */
    private static void rewards(DataOutputStream out, int[] q) throws IOException {
        out.writeShort(1);
        out.writeByte(q[6]);
        out.writeShort(q[7]);
        out.writeInt(q[8]);
        out.writeUTF(name(q[6], q[7]));
    }

    private static String name(int category, int id) throws IOException {
        Object[] item = Shop.entry(category, id);
        return item == null ? "" : (String) item[3];
    }
}
