// Stand-in for the game's server: one connected client. Reads and writes the frames the client's
// app.garden.Connection / game.MessageReader use: byte type, unsigned short length, payload; after
// the -27 key exchange every byte is XORed with the key (one running index per direction).
package server;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.Random;

final class ClientSession implements Runnable {
    private final Socket socket;
    private DataInputStream in;
    private DataOutputStream out;
    private byte[] key;
    private int readIndex, writeIndex;
    private GameServer.Account account;

    ClientSession(Socket socket) {
        this.socket = socket;
    }

    public void run() {
        try {
            in = new DataInputStream(socket.getInputStream());
            out = new DataOutputStream(socket.getOutputStream());
            while (true) {
                byte type = read(in.readByte());
                int length = (read(in.readByte()) & 0xFF) << 8 | read(in.readByte()) & 0xFF;
                byte[] payload = new byte[length];
                in.readFully(payload);
                for (int i = 0; i < length; i++) payload[i] = read(payload[i]);
                System.out.println("client " + socket.getPort() + " sent " + type + " (" + length + " bytes)");
                handle(type, new DataInputStream(new ByteArrayInputStream(payload)));
            }
        } catch (IOException e) {
            System.out.println("client " + socket.getPort() + " gone: " + e);
        }
        Social.offline(this, account);
        try {
            socket.close();
        } catch (IOException e) {
        }
    }

    private void handle(byte type, DataInputStream body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream reply = new DataOutputStream(bytes);
        byte[] payload;
        switch (type) {
            case -27: { // key request: send the raw key; both sides then use its running XOR
                byte[] raw = new byte[8];
                new Random().nextBytes(raw);
                reply.writeByte(raw.length);
                reply.write(raw);
                send(type, bytes.toByteArray());
                key = raw.clone();
                for (int i = 0; i < key.length - 1; i++) key[i + 1] ^= key[i];
                return;
            }
            case -2: { // register [account, password]
                boolean ok = GameServer.register(body.readUTF(), body.readUTF()) != null;
                reply.writeBoolean(ok);
                reply.writeUTF(ok ? "Đăng ký thành công, mời bạn đăng nhập" : "Tài khoản đã tồn tại");
                break;
            }
            case -1: { // log in [account, password, version]
                account = GameServer.login(body.readUTF(), body.readUTF());
                reply.writeBoolean(account != null);
                if (account == null) {
                    reply.writeUTF("Sai tài khoản hoặc mật khẩu");
                    break;
                }
                reply.writeInt(account.id);
                reply.writeUTF(account.name);
                reply.writeUTF(account.passwordHash);
                reply.writeShort(account.level);
                reply.writeInt(account.gold);
                reply.writeInt(account.dina);
                reply.writeByte(account.avatar);
                Social.online(this, account);
                Accounts.writeLogin(reply, account, body.readUTF());
                reply.writeShort(GameServer.KIND_NAMES.length);
                for (int kind = 0; kind < GameServer.KIND_NAMES.length; kind++) {
                    reply.writeByte(kind);
                    reply.writeUTF(GameServer.KIND_NAMES[kind]);
                    reply.writeInt(GameServer.CATALOG_VERSION);
                }
                break;
            }
            case -44: // forgot password: the SMS the client sends ("command account" to number)
                reply.writeUTF("GARDEN MK");
                reply.writeUTF("8055");
                break;
            case -43: // before login [25] (client id, no reply); after login [kind] catalog request
            case -5: { // catalog request [kind]
                int kind = body.readByte();
                if (kind < 0 || kind > 7) return;
                reply.write(GameServer.catalog(kind));
                break;
            }
            case -7: { // farm of player [id]
                GameServer.Account a = GameServer.find(body.readInt());
                if (a == null) a = account;
                if (a == null) return;
                if (a == account) send((byte) -9, Shop.stockList(a)); // own farm: the own stock first
                reply.writeInt(a.id);
                Farms.writePlots(reply, a);
                reply.writeShort(a.animals.length);
                for (int[] animal : a.animals) {
                    reply.writeByte(animal[0]);
                    reply.writeBoolean(animal[1] != 0);
                    reply.writeShort(animal[2]);
                    reply.writeShort(animal[3]);
                }
                reply.writeShort(a.storage.length);
                for (int decoration : a.storage) reply.writeShort(decoration);
                break;
            }
            // farm commands (Farms): -12 water, -15 fertilize, -17 sow / remove a plant, -23 catch a pest,
            // -10 harvest, -11 collect coins, -16 place / store a pot, -18 place / store a decoration,
            // -19 move a pot, -20 move a decoration, -24 upgrade a pot, -25 feed animals
            case -12: case -15: case -17: case -23: case -10: case -11: case -16: case -18: case -19: case -20: case -24: case -25:
                if (!Farms.handle(type, body, reply, account)) return;
                break;
            case -14: // buy [i8 kind, i16 itemId, i16 quantity, i8 currency 0 gold / 1 dina]; no reply when refused
                if (account == null || (payload = Shop.buy(account, body)) == null) return;
                reply.write(payload);
                break;
            case -51: // change avatar [i16 avatar index, utf name]; no reply
                if (account != null) Shop.changeAvatar(account, body);
                return;
            case -13: // cloud floor [i8 phase: 0 ask the price, 1 buy]; no reply when refused
                if (account == null || (payload = Shop.cloudFloor(account, body)) == null) return;
                reply.write(payload);
                break;
            case -58: // scratch-card top-up [utf account, i16 telco, utf code, utf serial]: refused unless a test marked it paid
                if (account == null) return;
                TopUp.card(account, body, reply);
                break;
            case -36: // top-up options [] (SMS)
                if (account == null) return;
                TopUp.options(account, reply);
                break;
            case -8: // quest [] (completed and paid when the stock meets it)
                if (account == null) return;
                Quests.quest(account, reply);
                break;
            case -40: // daily quest []
                if (account == null) return;
                Quests.daily(account, reply);
                break;
            case -41: // take the daily quest [] (AcceptQuestAction)
                if (account == null) return;
                Quests.accept(account, reply);
                break;
            case -57: // "Cứu trợ" on the taken daily quest [] (RescueAction): finishes it, answers as -40
                if (account == null) return;
                Quests.rescue(account, reply);
                break;
            case -39: // diary []
                if (account == null) return;
                Quests.diary(account, reply);
                break;
            case -55: // change password [utf account, utf old password, utf new password]
                reply.write(Accounts.changePassword(body));
                break;
            case -53: // save profile [utf account, utf full name, utf status, utf mobile, i8 gender]
                if (account == null) return;
                reply.write(Accounts.saveProfile(account, body));
                break;
            case -6: // friends []
            case -35: // search players [i8 field, then 0 utf name / 1 i32 level / 2 i32 gold / 3 i8 gender (1 Nam)]
            case -52: // ranking [i16 tab: 0 level, 1 gold, 2 dina]
            case -30: // answer a friend request [i32 asker, bool accept]; no reply, -30 pushed to the asker
            case -32: // remove a friend [i32 friend]; no reply
            case -34: // chat [i32 receiver, utf text]; no reply, -34 pushed to the receiver
                if (account == null || !Social.handle(this, account, type, body, reply)) return;
                break;
            default: // not covered by the stand-in
                return;
        }
        if (account != null) Quests.answered(account, type);
        send(type, bytes.toByteArray());
        if (type == -7 && account != null) Social.visited(this, account, bytes.toByteArray());
    }

    private byte read(byte b) {
        if (key == null) return b;
        byte result = (byte) (b ^ key[readIndex]);
        readIndex = (readIndex + 1) % key.length;
        return result;
    }

    private byte write(int b) {
        if (key == null) return (byte) b;
        byte result = (byte) (b ^ key[writeIndex]);
        writeIndex = (writeIndex + 1) % key.length;
        return result;
    }

    synchronized void send(byte type, byte[] payload) throws IOException {
        byte[] frame = new byte[payload.length + 3];
        frame[0] = write(type);
        frame[1] = write(payload.length >> 8);
        frame[2] = write(payload.length);
        for (int i = 0; i < payload.length; i++) frame[i + 3] = write(payload[i]);
        out.write(frame);
        out.flush();
        System.out.println("  replied " + type + " (" + payload.length + " bytes)");
    }
}
