/*
 * Background job that opens a socket to the given URL and wires it into a Connection, retrying on
 * failure. On success it stores the socket and both streams and marks the connection connected. It
 * then starts a reader thread and the sender thread, stamps the activity time and sends a one-byte
 * opening packet. If no attempt connects, it closes the connection and runs the disconnect
 * callback, when one is set.
 */
package app.garden;

import game.Packet;

import javax.microedition.io.Connector;
import javax.microedition.io.SocketConnection;

public final class ConnectRetryTask implements Runnable
{
    private final String url;
    private final Connection connection;
    
    ConnectRetryTask(final Connection connection, final String url) {
        this.connection = connection;
        this.url = url;
    }
    
    public final void run() {
        int attempt = 0;
        // up to 15 attempts, two seconds apart
        while (attempt < 15 && !this.connection.connected) {
            try {
                Connection.setSocket(this.connection, (SocketConnection)Connector.open(this.url));
                Connection.setOutput(this.connection, Connection.getSocket(this.connection).openDataOutputStream());
                this.connection.dataIn = Connection.getSocket(this.connection).openDataInputStream();
                // Setting connected also ends the loop. If a later step throws, the catch still
                // counts an attempt and sleeps, but the loop then stops because connected is true.
                this.connection.connected = true;
                new Thread(Connection.newReader(this.connection)).start();
                this.connection.senderThread = new Thread(this.connection.sender);
                this.connection.senderThread.start();
                this.connection.lastActivity = System.currentTimeMillis();

                // The packet goes out only after the sender thread has started.
                Connection.sendPacket(this.connection, new Packet((byte) -27));
                break;
            }
            catch (Exception ioex) {
                ioex.printStackTrace();
                System.out.println(new StringBuffer().append("Retry connection ").append(attempt).toString());
                ++attempt;
                try {
                    // The wait follows every failure, including the last, so fifteen failures take
                    // about 30 seconds of sleep.
                    Thread.sleep(2000L);
                }
                catch (InterruptedException ie) {
                    ie.printStackTrace();
                }
            }
        }
        // Also false when the connection was already connected on entry. Without a callback, a
        // failed connection is neither closed nor reported here.
        if (!this.connection.connected && this.connection.onDisconnect != null) {
            this.connection.close();
            this.connection.onDisconnect.execute();
        }
    }
}
