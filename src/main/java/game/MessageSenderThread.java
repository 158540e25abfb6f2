/*
 * Sends queued packets from its own thread: enqueue appends to a Vector and run drains it in
 * first-in order through Connection.sendPacket. The loop lives while connection.running is true
 * and sends only while connection.connected is true, so packets queued while disconnected wait for
 * the link.
 */
package game;

import app.garden.Connection;

import java.io.IOException;
import java.util.Vector;

public final class MessageSenderThread implements Runnable
{
    private final Connection connection;
    private final Vector queue;

    public MessageSenderThread(Connection conn)
    {
        connection = conn;
        queue = new Vector();
    }

    public void enqueue(Packet p)
    {
        queue.addElement(p);
    }

    public void run()
    {
        try
        {
            if (false)
                throw (IOException) null;
            while (connection.running)
            {
                if (connection.connected)
                {
                    // Drains the whole queue before sleeping; Vector methods are synchronized, so
                    // enqueue calls from another thread can land between these calls.
                    while (queue.size() > 0)
                    {
                        Packet r = (Packet)queue.elementAt(0);
                        queue.removeElementAt(0);
                        Connection.sendPacket(connection, r);
                    }
                }
                try
                {
                    // A 10 ms pause keeps the polling loop from spinning; interruptions are
                    // ignored.
                    Thread.sleep(10L);
                }
                catch (InterruptedException e) { }
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
}
