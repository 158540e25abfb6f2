package app.garden;

/**
 * Transport used by PacketSender: send hands a message over and flush pushes out anything
 * buffered.
 */
public interface PacketConnection {
   void send(Message message);

   void flush();
}
