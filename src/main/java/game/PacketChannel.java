/*
 * Destination for outgoing packets, with send and close; PacketSender writes through one got from
 * Connection.getInstance().
 */
package game;

public interface PacketChannel {
    
    void send(Packet packet);
    
    void close();
}
