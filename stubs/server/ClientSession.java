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
        try {
            socket.close();
        } catch (IOException e) {
        }
    }

    private void handle(byte type, DataInputStream body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream reply = new DataOutputStream(bytes);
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
                long now = System.currentTimeMillis();
                reply.writeInt(a.id);
                reply.writeShort(a.potIds.length);
                for (int i = 0; i < a.potIds.length; i++) {
                    reply.writeShort(a.potIds[i]);
                    reply.writeShort(a.flowerIds[i]);
                    // seconds left until ripe: grow time of the flower minus the time since sowing
                    reply.writeInt(a.flowerIds[i] == -1 ? 0 : 120 * a.flowerIds[i] - (int) ((now - a.sownAt[i]) / 1000));
                }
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
            default: // not covered by the stand-in
                return;
        }
        send(type, bytes.toByteArray());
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

    private synchronized void send(byte type, byte[] payload) throws IOException {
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
