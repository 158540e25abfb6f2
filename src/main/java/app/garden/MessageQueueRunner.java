/*
 * Sends queued packets from a background loop. enqueue appends a packet. While the connection's
 * running flag holds, run drains the queue oldest first through Connection.sendPacket, but only
 * once the encrypted flag is set, and sleeps 10 ms between passes. An IOException ends the loop
 * and leaves the remaining packets queued.
 */
package app.garden;

import game.Packet;

import java.io.IOException;
import java.util.Vector;

public final class MessageQueueRunner implements Runnable {

   private final Vector queue;
   private final Connection owner;


   public MessageQueueRunner(Connection owner) {
      this.owner = owner;
      this.queue = new Vector();
   }

   public final void enqueue(Packet message) {
      this.queue.addElement(message);
   }

   public final void run() {
      try {
         while(this.owner.running) {
            if(this.owner.encrypted) {
               while(this.queue.size() > 0) {
                  Packet message = (Packet)this.queue.elementAt(0);
                  // Each packet is removed before it is sent, so a packet whose send throws is not
                  // retried.
                  this.queue.removeElementAt(0);
                  Connection.sendPacket(this.owner, message);
               }
            }

            try {
               Thread.sleep(10L);
            } catch (InterruptedException e) {
               ;
            }
         }

      } catch (IOException e) {
         e.printStackTrace();
      }
   }
}
