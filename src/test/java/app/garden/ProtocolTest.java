package app.garden;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.garden.main.GameCanvas;
import app.garden.main.SkyGardenMidlet;

import game.Packet;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** A Connection (its ConnectRetryTask, MessageReader and sender) against a local socket playing the server. */
public class ProtocolTest {

    private static final byte[] RAW_KEY = {5, 9, 33};
    /**
     * Running XOR of RAW_KEY: {5, 5 ^ 9 = 12, 12 ^ 33 = 45}. Byte i of each direction's stream is
     * XORed with KEY[i % 3].
     */
    private static final byte[] KEY = {5, 5 ^ 9, 5 ^ 9 ^ 33}; // key[i + 1] ^= key[i]

    private ServerSocket server;
    private Socket socket;
    private Connection connection;
    private DataInputStream in;
    private DataOutputStream out;

    @BeforeClass
    public static void startMidlet() throws Exception {
        Emulator.start(); // Connector and the canvas the handler shows replies on
    }

    @Before
    public void connect() throws Exception {
        // Port 0 lets the system pick a free port. The backlog is 1 and the socket binds to
        // loopback only, since one client connects.
        server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        connection = new Connection();
        connection.connect("127.0.0.1", server.getLocalPort());
        socket = server.accept();
        in = new DataInputStream(socket.getInputStream());
        out = new DataOutputStream(socket.getOutputStream());
        // the first frame, in the clear: -27 with no payload asks for the key
        assertEquals(-27, in.readByte());
        assertEquals(0, in.readUnsignedShort());
        // The key reply goes in the clear: type -27, big-endian length 4, then a key-length byte 3
        // and the three raw key bytes.
        out.write(new byte[] {-27, 0, 4, 3, RAW_KEY[0], RAW_KEY[1], RAW_KEY[2]});
        // Nothing is written to the socket encrypted until the client has turned encryption on.
        Emulator.waitFor(new Emulator.Condition() {
            public boolean holds() {
                return connection.encrypted;
            }
        });
    }

    @After
    public void close() throws Exception {
        connection.close();
        socket.close();
        server.close();
    }

    @Test
    public void framesAfterTheKeyAreTypeLengthPayloadXoredWithTheRunningKey() throws Exception {
        assertArrayEquals(KEY, connection.key);
        Packet packet = new Packet((byte) -2);
        packet.getDataOutput().writeUTF("ab");
        connection.send(packet);
        // 3 header bytes plus writeUTF("ab"), which is a 2-byte length and 2 characters, makes 7.
        byte[] frame = new byte[7];
        in.readFully(frame);
        // The index starts at 0 because this is the client's first frame after the clear key
        // exchange.
        for (int i = 0; i < frame.length; i++) frame[i] ^= KEY[i % KEY.length];
        assertArrayEquals(new byte[] {-2, 0, 4, 0, 2, 'a', 'b'}, frame);
    }

    @Test
    public void aRefusedLoginShowsTheServersTextAndKeepsThePlayerAndScreen() throws Exception {
        PlayerInfo player = SkyGardenMidlet.m_myPlayerInfo;
        Object screen = GameCanvas.currentScreen;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream reply = new DataOutputStream(bytes);
        reply.writeByte(-1);
        reply.writeShort(0);
        reply.writeBoolean(false);
        reply.writeUTF("Sai tài khoản hoặc mật khẩu");
        byte[] frame = bytes.toByteArray();
        // Length is everything after the 3 header bytes. It is set in the low byte only, so the
        // payload must stay under 256 bytes.
        frame[2] = (byte) (frame.length - 3);
        // This is the server's first encrypted frame, so it starts at key index 0 like the
        // client's.
        for (int i = 0; i < frame.length; i++) frame[i] ^= KEY[i % KEY.length];
        out.write(frame);
        assertEquals("Sai tài khoản hoặc mật khẩu", Emulator.awaitDialog());
        assertSame(player, SkyGardenMidlet.m_myPlayerInfo);
        assertSame(screen, GameCanvas.currentScreen);
    }
}
