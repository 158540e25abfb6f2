package app.garden;

import java.io.IOException;
import java.util.Vector;

public final class MessageQueueRunner implements Runnable {

   private final Vector queue;
   private final Connection owner;


   public MessageQueueRunner(Connection owner) {
      this.owner = owner;
      this.queue = new Vector();
   }

   public final void enqueue(Message message) {
      this.queue.addElement(message);
   }

   /**
    * Polls every 10 ms while the connection runs; messages are handled in order only when it is
    * ready, otherwise they stay queued.
    */
   public final void run() {
      try {
         if(false) {
            throw (IOException)null;
         }

         while(this.owner.running) {
            if(this.owner.ready) {
               while(this.queue.size() > 0) {
                  Message message = (Message)this.queue.elementAt(0);
                  this.queue.removeElementAt(0);
                  Connection.handleMessage(this.owner, message);
               }
            }

            try {
               lib.Thread.sleep(10L);
            } catch (InterruptedException e) {
               ;
            }
         }

      } catch (IOException e) {
         IOException error = e;
         e.printStackTrace();
      }
   }
}
