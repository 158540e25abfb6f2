package game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Outgoing packets use the type-only constructor, getDataOutput and toBytes. Incoming packets use
 * the data constructor and getDataInput. The unused pair stays null.
 */
public final class Packet {

  public byte type;
  private ByteArrayOutputStream byteOut = null;
  private DataOutputStream dataOut = null;
  private ByteArrayInputStream byteIn = null;
  private DataInputStream dataIn = null;

  public Packet() {
  }

  public Packet(byte type) {
    this.type = type;
    this.byteOut = new ByteArrayOutputStream();
    this.dataOut = new DataOutputStream(this.byteOut);
  }

  /**
   * Package-private, so incoming packets are built only from this package.
   */
  Packet(byte type, byte[] data) {
    this.type = type;
    this.byteIn = new ByteArrayInputStream(data);
    this.dataIn = new DataInputStream(this.byteIn);
  }

  public final byte[] toBytes() {
    return this.byteOut.toByteArray();
  }

  public final DataInputStream getDataInput() {
    return this.dataIn;
  }

  public final DataOutputStream getDataOutput() {
    return this.dataOut;
  }

  /**
   * Closes whichever streams exist. An IOException ends the call silently.
   */
  public final void close() {
    try {
      if(this.dataIn != null) {
        this.dataIn.close();
      }

      if(this.dataOut != null) {
        this.dataOut.close();
        return;
      }
    } catch (IOException e) {
      return;
    }

  }
}
