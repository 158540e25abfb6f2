package game;

import app.garden.main.GameCanvas;

import app.garden.Connection;

import java.io.IOException;

/**
 * Frames are a type byte, a 2-byte big-endian length, then the body. When encrypted, every byte
 * goes through Connection.decode in stream order.
 */
public final class MessageReader implements Runnable {
  private final Connection owner;

  public MessageReader(Connection host) {
    this.owner = host;
  }

  public final void run() {
    while(true) {
      try {
        while(this.owner.isOpen()) {
          byte packetType = this.owner.dataIn.readByte();
          if(this.owner.encrypted) {
            packetType = Connection.decode(this.owner, packetType);
          }

          int length;
          if(this.owner.encrypted) {
            byte hi = this.owner.dataIn.readByte();
            byte lo = this.owner.dataIn.readByte();
            hi = Connection.decode(this.owner, hi);
            lo = Connection.decode(this.owner, lo);
            // For example, hi 0x01 and lo 0x2C give 300.
            length = (hi & 255) << 8 | lo & 255;
          } else {
            length = this.owner.dataIn.readUnsignedShort();
          }

          byte[] buffer = new byte[length];
          int count = 0;
          int bytesRead = 0;

          // Stops at end of stream (-1) even if the body is short.
          while(count != -1 && bytesRead < length) {
            if((count = this.owner.dataIn.read(buffer, bytesRead, length - bytesRead)) > 0) {
              bytesRead += count;
            }
          }

          this.owner.totalBytes += bytesRead + 5;
          int bytes = Connection.getInstance().totalBytes + Connection.getInstance().pendingBytes;
          new StringBuffer().append(bytes / 1024).append(".").append(bytes % 1024 / 1024).append("Kb").toString();
          if(this.owner.encrypted) {
            int len = buffer.length;

            for(int i = 0; i < len; ++i) {
              buffer[i] = Connection.decode(this.owner, buffer[i]);
            }
          }

          Packet packet = new Packet(packetType, buffer);
          System.out.println("read " + packetType);
          if(packet == null) {
            break;
          }

          try {
            // The key frame is handled outside the frame lock and switches decoding on for all
            // later frames.
            if(packet.type == -27) {
              this.handleSpecial(packet);
              continue;
            }

            // Replies change what the frame loop reads and paints, so they are applied under its lock.
            Object frameLock = GameCanvas.instance != null ? (Object) GameCanvas.instance : this;
            synchronized (frameLock) {
              this.owner.handler.dispatch(packet);
            }
          } catch (Exception e) {
              // A failing handler is logged and reading continues with the next frame.
              e.printStackTrace();
          }
        }
      } catch (Exception e) {
        // read failed; fall through to shutdown
      }

      // When the stream ends or a read throws: a gap of more than 500 ms since lastActivity
      // reports a lost connection, anything shorter reports a failed connect. The socket is then
      // closed.
      if(this.owner.connected) {
        if(this.owner.handler != null) {
          if(System.currentTimeMillis() - this.owner.lastActivity > 500L) {
            this.owner.handler.onConnectionLost();
          } else {
            this.owner.handler.onConnectFailed();
          }
        }

        if(Connection.getSocket(this.owner) != null) {
          Connection.closeSocket(this.owner);
        }
      }

      return;
    }
  }

  private void handleSpecial(Packet packet) throws IOException {
    byte keyLength = packet.getDataInput().readByte();
    this.owner.key = new byte[keyLength];

    for(int i = 0; i < keyLength; ++i) {
      this.owner.key[i] = packet.getDataInput().readByte();
    }

    // Each byte is XORed with the already updated previous one, so key[i] becomes the XOR of
    // key[0..i]. [1,2,4] becomes [1,3,7].
    int last = this.owner.key.length - 1;
    for(int i = 0; i < last; ++i) {
      this.owner.key[i + 1] ^= this.owner.key[i];
    }

    this.owner.encrypted = true;
  }

}
