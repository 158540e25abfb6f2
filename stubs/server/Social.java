// Stand-in for the game's server, social part: not the real server. Keeps in memory who is online,
// who is friends with whom, the friend requests not yet answered and the chat messages not yet
// delivered; answers -6, -35, -52 and pushes to the other player's connection where the client
// expects a push (-31 friend request, -30 its answer, -34 chat). Reply formats: see the comment at
// the top of app.garden.ReplyHandler.
package server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Social {

    private static final Map<Integer, ClientSession> online = new HashMap<Integer, ClientSession>();
    /** Per player id: its friends' ids (kept both ways). */
    private static final Map<Integer, Set<Integer>> friends = new HashMap<Integer, Set<Integer>>();
    /** Per player id: the ids of the players who asked to be its friends and have no answer yet. */
    private static final Map<Integer, Set<Integer>> requests = new HashMap<Integer, Set<Integer>>();
    /** Per player id: -34 pushes [i32 sender, utf name, utf text] waiting for it to come online. */
    private static final Map<Integer, List<byte[]>> mail = new HashMap<Integer, List<byte[]>>();

    static synchronized void online(ClientSession session, GameServer.Account a) {
        online.put(a.id, session);
    }

    static synchronized void offline(ClientSession session, GameServer.Account a) {
        if (a != null && online.get(a.id) == session) online.remove(a.id);
    }

    /** -6, -35, -52 write their reply and give true; -30, -32, -34 have none. */
    static synchronized boolean handle(ClientSession session, GameServer.Account me, byte type, DataInputStream body,
            DataOutputStream reply) throws IOException {
        switch (type) {
            case -6: {
                List<GameServer.Account> list = new ArrayList<GameServer.Account>();
                for (int id : set(friends, me.id)) list.add(GameServer.find(id));
                writePlayers(reply, list);
                return true;
            }
            case -35:
                writePlayers(reply, search(body.readByte(), body));
                return true;
            case -52: {
                final int tab = body.readShort();
                List<GameServer.Account> list = all();
                Collections.sort(list, new Comparator<GameServer.Account>() {
                    public int compare(GameServer.Account a, GameServer.Account b) {
                        return value(b, tab) - value(a, tab);
                    }
                });
                reply.writeShort(tab);
                writePlayers(reply, list);
                return true;
            }
            case -30: { // the answer to a request: friends both ways when accepted, told to the asker
                int asker = body.readInt();
                boolean accepted = body.readBoolean();
                if (!set(requests, me.id).remove(asker)) return false;
                if (accepted) {
                    set(friends, me.id).add(asker);
                    set(friends, asker).add(me.id);
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream push = new DataOutputStream(bytes);
                writePlayer(push, me);
                push.writeBoolean(accepted);
                push(asker, (byte) -30, bytes.toByteArray());
                return false;
            }
            case -32: {
                int friend = body.readInt();
                set(friends, me.id).remove(friend);
                set(friends, friend).remove(me.id);
                return false;
            }
            case -34: { // chat: pushed now, or kept until the receiver loads its own farm
                int to = body.readInt();
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                DataOutputStream push = new DataOutputStream(bytes);
                push.writeInt(me.id);
                push.writeUTF(me.name);
                push.writeUTF(body.readUTF());
                if (GameServer.find(to) == null) return false;
                if (!push(to, (byte) -34, bytes.toByteArray())) {
                    if (!mail.containsKey(to)) mail.put(to, new ArrayList<byte[]>());
                    mail.get(to).add(bytes.toByteArray());
                }
                return false;
            }
            default:
                return false;
        }
    }

    /**
     * After a -7 reply (farm: its first i32 is the owner). Another player's farm that is not a friend's: "Kết bạn" (AddFriendAction
     * sends -7 with the found player's id), a friend request pushed to that player (-31). The own
     * farm: the requests still unanswered and the messages kept for this player are pushed now.
     */
    static synchronized void visited(ClientSession session, GameServer.Account me, byte[] farm) throws IOException {
        GameServer.Account owner = GameServer.find(new DataInputStream(new ByteArrayInputStream(farm)).readInt());
        if (owner != me) {
            if (set(friends, me.id).contains(owner.id) || !set(requests, owner.id).add(me.id)) return;
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            writePlayer(new DataOutputStream(bytes), me);
            push(owner.id, (byte) -31, bytes.toByteArray());
            return;
        }
        for (int asker : set(requests, me.id)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            writePlayer(new DataOutputStream(bytes), GameServer.find(asker));
            session.send((byte) -31, bytes.toByteArray());
        }
        List<byte[]> kept = mail.remove(me.id);
        if (kept != null) {
            for (byte[] message : kept) session.send((byte) -34, message);
        }
    }

    /** -35: the players whose field matches: 0 name contains, 1 level is, 2 Gold at least, 3 gender (1 Nam). */
    private static List<GameServer.Account> search(int field, DataInputStream body) throws IOException {
        String name = field == 0 ? body.readUTF().trim().toLowerCase() : null;
        int number = field == 1 || field == 2 ? body.readInt() : field == 3 ? body.readByte() : 0;
        List<GameServer.Account> found = new ArrayList<GameServer.Account>();
        for (GameServer.Account a : all()) {
            // the profile keeps gender 1 for "Nữ", the search sends 1 for "Nam"
            if (field == 0 ? a.name.toLowerCase().contains(name) : field == 1 ? a.level == number
                    : field == 2 ? a.gold >= number : field == 3 && ("1".equals(Accounts.profile(a)[3]) ? 0 : 1) == number) {
                found.add(a);
            }
        }
        return found;
    }

    private static int value(GameServer.Account a, int tab) {
        return tab == 0 ? a.level : tab == 1 ? a.gold : a.dina;
    }

    private static List<GameServer.Account> all() {
        synchronized (GameServer.class) {
            return new ArrayList<GameServer.Account>(GameServer.accounts.values());
        }
    }

    private static Set<Integer> set(Map<Integer, Set<Integer>> map, int id) {
        if (!map.containsKey(id)) map.put(id, new HashSet<Integer>());
        return map.get(id);
    }

    /** False when the player is not connected (or its connection broke). */
    private static boolean push(int id, byte type, byte[] payload) {
        ClientSession session = online.get(id);
        try {
            if (session != null) session.send(type, payload);
        } catch (IOException e) {
            return false;
        }
        return session != null;
    }

    /** [i16 n, n x player]. */
    private static void writePlayers(DataOutputStream out, Collection<GameServer.Account> players) throws IOException {
        out.writeShort(players.size());
        for (GameServer.Account a : players) writePlayer(out, a);
    }

    /** A player entry: i32 id, utf name, i16 level, i32 gold, i32 dina, i8 avatar, bool online. */
    private static void writePlayer(DataOutputStream out, GameServer.Account a) throws IOException {
        out.writeInt(a.id);
        out.writeUTF(a.name);
        out.writeShort(a.level);
        out.writeInt(a.gold);
        out.writeInt(a.dina);
        out.writeByte(a.avatar);
        out.writeBoolean(online.containsKey(a.id));
    }
}
