package app.garden;

import game.MessageReader;
import game.Packet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.SocketConnection;

/**
 * The one socket connection of the program. connect starts a ConnectRetryTask; once the socket is
 * open a MessageReader reads frames and passes them to handler, and a MessageQueueRunner writes the
 * queued packets. Frame: byte type, unsigned short length, payload. After the server's -27 key
 * frame every byte both ways is XORed with the key, read and write each with their own index.
 */
public final class Connection implements PacketConnection {
    private static Connection instance;
    public boolean connected, running, encrypted;
    public DataInputStream dataIn;
    private DataOutputStream dataOut;
    private SocketConnection socket;
    public Thread senderThread;
    public long lastActivity;
    public int totalBytes, pendingBytes;
    public byte[] key;
    private int readIndex, writeIndex;
    public ReplyHandler handler = new ReplyHandler();
    /**
     * Starts as the same ReplyHandler that receives frames.
     */
    public Action onDisconnect = handler;
    public final MessageQueueRunner sender = new MessageQueueRunner(this);

    public static Connection getInstance() {
        if (instance == null) {
            instance = new Connection();
        }
        return instance;
    }

    /** Does nothing while a connection is open or being opened. */
    public final void connect(String ip, int port) {
        if (running) {
            return;
        }
        // Set before the thread starts, so a second connect returns even while the socket is still
        // opening.
        running = true;
        new Thread(new ConnectRetryTask(this, "socket://" + ip + ":" + port)).start();
    }

    public final boolean isOpen() {
        return connected && dataIn != null;
    }

    /** Queued; the sender writes it once the key exchange is done. */
    public final void send(Packet packet) {
        sender.enqueue(packet);
    }

    public final void close() {
        closeSocket(this);
    }

    public static void setSocket(Connection c, SocketConnection socket) {
        c.socket = socket;
    }

    public static SocketConnection getSocket(Connection c) {
        return c.socket;
    }

    public static void setOutput(Connection c, DataOutputStream out) {
        c.dataOut = out;
    }

    public static MessageReader newReader(Connection c) {
        return new MessageReader(c);
    }

    public static void closeSocket(Connection c) {
        // Clearing running allows a new connect; the indexes go back to 0 for the next key.
        c.connected = c.running = false;
        c.encrypted = false;
        c.readIndex = c.writeIndex = 0;
        try {
            if (c.socket != null) c.socket.close();
            if (c.dataOut != null) c.dataOut.close();
            if (c.dataIn != null) c.dataIn.close();
        } catch (IOException e) {
        }
        c.socket = null;
        c.dataOut = null;
        c.dataIn = null;
    }

    public static byte decode(Connection c, byte b) {
        byte result = (byte) (c.key[c.readIndex] ^ b);
        // With a 4-byte key the index runs 0, 1, 2, 3, 0 and so on.
        c.readIndex = (c.readIndex + 1) % c.key.length;
        return result;
    }

    private static byte encode(Connection c, int b) {
        byte result = (byte) (c.key[c.writeIndex] ^ b);
        c.writeIndex = (c.writeIndex + 1) % c.key.length;
        return result;
    }

    /** Writes one frame, encoded when the key is known. */
    public static void sendPacket(Connection c, Packet packet) throws IOException {
        // Holding the lock keeps writeIndex and the bytes of one frame in order across threads.
        synchronized (c) {
            byte[] data = packet.toBytes();
            if (c.encrypted) {
                c.dataOut.writeByte(encode(c, packet.type));
                // The length goes high byte first; 300 is sent as 1 then 44, and only 16 bits fit.
                c.dataOut.writeByte(encode(c, data.length >> 8));
                c.dataOut.writeByte(encode(c, data.length));
                for (int i = 0; i < data.length; i++) {
                    // The array from toBytes is overwritten with the encoded bytes.
                    data[i] = encode(c, data[i]);
                }
            } else {
                c.dataOut.writeByte(packet.type);
                c.dataOut.writeShort(data.length);
            }
            c.dataOut.write(data);
            c.dataOut.flush();
            // Counts the payload plus the 3 header bytes: a 10-byte payload adds 13.
            c.pendingBytes += data.length + 3;
        }
    }
}
