/*
 * Serializes client requests. Each public send or request method starts a new Packet with its own
 * command byte and writes its fields through the packet's DataOutput in a fixed order. It then
 * calls flushPacket to hand the packet to the connection and close it. One shared instance comes
 * from getInstance, and the connection is taken from Connection.getInstance when that instance is
 * built. Because outPacket is a single field, each call builds and flushes its message before the
 * next one starts. Field order and widths must match what the receiver reads for each command
 * byte.
 */
package app.garden;

import game.ClassRegistry;
import game.Packet;

import java.io.IOException;

/**
 * Builds one outgoing message per call and pushes it through the shared connection; the first byte
 * passed to Packet is the command code the receiver dispatches on.
 */
public final class PacketSender {
   private PacketConnection connection = Connection.getInstance();
   /**
    * Holds the message being built; each send method replaces it, and flushPacket closes it after
    * sending.
    */
   private Packet outPacket;
   public static PacketSender instance;

   static {
      // Registration must run before initStatics so the instance reset happens after the class is
      // known to ClassRegistry.
      ClassRegistry.regClass(6);
      initStatics();
   }

   /**
    * Send comes before close. Every method here that creates a packet ends with this call, so a
    * new method must do the same or its message is never sent.
    */
   private void flushPacket() {
      this.connection.send(this.outPacket);
      this.outPacket.close();
   }

   /**
    * Lazily created singleton; initStatics sets it back to null, so the next call builds a fresh
    * sender with a new connection.
    */
   public static PacketSender getInstance() {
      if (instance == null) {
         instance = new PacketSender();
      }

      return instance;
   }

   /**
    * Requests with no payload, like this one, send only the command byte.
    */
   public final void requestForgotPassword() {
      this.outPacket = new Packet((byte)-44);
      this.flushPacket();
   }

   /**
    * Fields go out as name, id as a short, then thirdText before secondText, the reverse of the
    * parameter order. writeShort keeps the low 16 bits, so an id of 70000 arrives as 4464.
    */
   public final void sendNameIdPair(String name, int id, String secondText, String thirdText) {
      this.outPacket = new Packet((byte)-58);

      try {
         this.outPacket.getDataOutput().writeUTF(name);
         this.outPacket.getDataOutput().writeShort(id);
         this.outPacket.getDataOutput().writeUTF(thirdText);
         this.outPacket.getDataOutput().writeUTF(secondText);
      } catch (IOException e) {
      }

      this.flushPacket();
   }

   /**
    * Closes the connection without clearing instance, so getInstance keeps returning this sender
    * and its connection field.
    */
   public final void closeConnection() {
      this.connection.close();
   }

   /**
    * writeByte keeps only the low 8 bits, so 300 is sent as 44.
    */
   public final void sendClientIdOrKind(int value) {
      this.outPacket = new Packet((byte)-43);

      try {
         this.outPacket.getDataOutput().writeByte(value);
      } catch (IOException e) {
      }

      this.flushPacket();
   }

   /**
    * writeUTF prefixes each string with a two-byte length in modified UTF-8, so an account of two
    * ASCII letters takes 4 bytes; the three strings follow in parameter order.
    */
   public final void sendLogin(String account, String password, String version) {
      this.outPacket = new Packet((byte)-1);

      try {
         this.outPacket.getDataOutput().writeUTF(account);
         this.outPacket.getDataOutput().writeUTF(password);
         this.outPacket.getDataOutput().writeUTF(version);
      } catch (IOException e) {
      }

      this.flushPacket();
   }

   /**
    * Unlike sendLogin, no version string follows the password.
    */
   public final void sendRegister(String account, String password) {
      this.outPacket = new Packet((byte)-2);

      try {
         this.outPacket.getDataOutput().writeUTF(account);
         this.outPacket.getDataOutput().writeUTF(password);
      } catch (IOException e) {
      }

      this.flushPacket();
   }

   public final void requestRefresh() {
      this.outPacket = new Packet((byte)-4);
      this.flushPacket();
   }

   /**
    * The tab number is sent as a short.
    */
   public final void requestRanking(int tab) {
      this.outPacket = new Packet((byte)-52);

      try {
         this.outPacket.getDataOutput().writeShort(tab);
      } catch (IOException e) {
      }

      this.flushPacket();
   }

   /**
    * Same layout as sendPlaceDecoration, sendFertilize, sendSow, sendMovePot and
    * sendMoveDecoration; only the command code tells them apart, so never change a code without
    * changing the receiver.
    */
   public final void sendPlacePot(int plot, int potId) {
      this.outPacket = new Packet((byte)-16);

      try {
         this.outPacket.getDataOutput().writeShort(plot);
         this.outPacket.getDataOutput().writeShort(potId);
      } catch (IOException e) {
      }

      this.flushPacket();
   }

   public final void sendPlaceDecoration(int slot, int decorationId) {
      this.outPacket = new Packet((byte)-18);

      try {
         this.outPacket.getDataOutput().writeShort(slot);
         this.outPacket.getDataOutput().writeShort(decorationId);
      } catch (IOException e) {
      }

      this.flushPacket();
   }

   public final void requestDiary() {
      this.outPacket = new Packet((byte)-39);
      this.flushPacket();
   }

   /**
    * Payload is three bytes: the low 8 bits of byteValue, then a two-byte short.
    */
   public final void sendByteShort(int byteValue, int shortValue) {
      this.outPacket = new Packet((byte)-24);

      try {
         this.outPacket.getDataOutput().writeByte(byteValue);
         this.outPacket.getDataOutput().writeShort(shortValue);
      } catch (IOException e) {
      }

      this.flushPacket();
   }

   /**
    * Payload is the owner id as a four-byte int followed by the plot as a short, six bytes in all;
    * sendCatchPest and sendCollectCoins use the same layout under other command bytes.
    */
   public final void sendWater(int ownerId, int plot) {
      this.outPacket = new Packet((byte)-12);

      try {
         this.outPacket.getDataOutput().writeInt(ownerId);
         this.outPacket.getDataOutput().writeShort(plot);
      } catch (IOException e) {
      }

      this.flushPacket();
   }

   public final void sendCatchPest(int ownerId, int plot) {
      this.outPacket = new Packet((byte)-23);

      try {
         this.outPacket.getDataOutput().writeInt(ownerId);
         this.outPacket.getDataOutput().writeShort(plot);
      } catch (IOException e) {
      }

      this.flushPacket();
   }

   public final void sendFertilize(int plot, int fertilizerId) {
      this.outPacket = new Packet((byte)-15);

      try {
         this.outPacket.getDataOutput().writeShort(plot);
         this.outPacket.getDataOutput().writeShort(fertilizerId);
      } catch (IOException e) {
      }

      this.flushPacket();
   }

   public final void sendSow(int plot, int flowerId) {
      this.outPacket = new Packet((byte)-17);

      try {
         this.outPacket.getDataOutput().writeShort(plot);
         this.outPacket.getDataOutput().writeShort(flowerId);
      } catch (IOException e) {
      }

      this.flushPacket();
   }

   /**
    * Takes a byte, so nothing is cut off before writeByte.
    */
   public final void sendByteOnly(byte value) {
      this.outPacket = new Packet((byte)-5);

      try {
         this.outPacket.getDataOutput().writeByte(value);
      } catch (IOException e) {
      }

      this.flushPacket();
   }

   public final void requestTakeDailyQuest() {
      this.outPacket = new Packet((byte)-41);
      this.flushPacket();
   }

   public final void requestRescue() {
      this.outPacket = new Packet((byte)-57);
      this.flushPacket();
   }

   public final void requestTopUpOptions() {
      this.outPacket = new Packet((byte)-36);
      this.flushPacket();
   }

   public final void requestQuest() {
      this.outPacket = new Packet((byte)-8);
      this.flushPacket();
   }

   public final void requestDailyQuest() {
      this.outPacket = new Packet((byte)-40);
      this.flushPacket();
   }

   /**
    * The player id is written as a full four-byte int.
    */
   public final void requestFarm(int playerId) {
      this.outPacket = new Packet((byte)-7);

      try {
         this.outPacket.getDataOutput().writeInt(playerId);
      } catch (IOException e) {
      }

      this.flushPacket();
   }

   public final void requestFriends() {
      this.outPacket = new Packet((byte)-6);
      this.flushPacket();
   }

   /**
    * Payload is six bytes in order: byte, short, short, byte.
    */
   public final void sendQuad(int firstByte, int firstShort, int secondShort, int secondByte) {
      this.outPacket = new Packet((byte)-14);

      try {
         this.outPacket.getDataOutput().writeByte(firstByte);
         this.outPacket.getDataOutput().writeShort(firstShort);
         this.outPacket.getDataOutput().writeShort(secondShort);
         this.outPacket.getDataOutput().writeByte(secondByte);
      } catch (IOException e) {
      }

      this.flushPacket();
   }

   public final void sendMovePot(int from, int to) {
      this.outPacket = new Packet((byte)-19);

      try {
         this.outPacket.getDataOutput().writeShort(from);
         this.outPacket.getDataOutput().writeShort(to);
      } catch (IOException e) {
      }

      this.flushPacket();
   }

   public final void sendMoveDecoration(int from, int to) {
      this.outPacket = new Packet((byte)-20);

      try {
         this.outPacket.getDataOutput().writeShort(from);
         this.outPacket.getDataOutput().writeShort(to);
      } catch (IOException e) {
      }

      this.flushPacket();
   }

   /**
    * Logs the index to standard output, then writes avatarIndex before name, the reverse of the
    * parameter order.
    */
   public final void sendChangeAvatar(String name, int avatarIndex) {
      this.outPacket = new Packet((byte)-51);

      try {
         System.out.println(new StringBuffer().append("Item ID").append(avatarIndex).toString());
         this.outPacket.getDataOutput().writeShort(avatarIndex);
         this.outPacket.getDataOutput().writeUTF(name);
      } catch (IOException e) {
         e.printStackTrace();
      }

      this.flushPacket();
   }

   /**
    * Payload is just the plot as a short.
    */
   public final void sendHarvest(int plot) {
      this.outPacket = new Packet((byte)-10);

      try {
         this.outPacket.getDataOutput().writeShort(plot);
      } catch (IOException e) {
      }

      this.flushPacket();
   }

   public final void sendCollectCoins(int ownerId, int plot) {
      this.outPacket = new Packet((byte)-11);

      try {
         this.outPacket.getDataOutput().writeInt(ownerId);
         this.outPacket.getDataOutput().writeShort(plot);
      } catch (IOException e) {
      }

      this.flushPacket();
   }

   /**
    * value goes out as a short, so only its low 16 bits arrive.
    */
   public final void sendFeedAnimals(int value) {
      this.outPacket = new Packet((byte)-25);

      try {
         this.outPacket.getDataOutput().writeShort(value);
      } catch (IOException e) {
      }

      this.flushPacket();
   }

   /**
    * value goes out as a single byte, so only its low 8 bits arrive.
    */
   public final void sendByteValueB(int value) {
      this.outPacket = new Packet((byte)-13);

      try {
         this.outPacket.getDataOutput().writeByte(value);
      } catch (IOException e) {
         e.printStackTrace();
      }

      this.flushPacket();
   }

   /**
    * writeBoolean sends one byte, 1 for accept and 0 otherwise, after the four-byte asker id.
    */
   public final void sendFriendAnswer(int askerId, boolean accept) {
      this.outPacket = new Packet((byte)-30);

      try {
         this.outPacket.getDataOutput().writeInt(askerId);
         this.outPacket.getDataOutput().writeBoolean(accept);
      } catch (IOException e) {
      }

      this.flushPacket();
   }

   public final void sendRemoveFriend(int friendId) {
      this.outPacket = new Packet((byte)-32);

      try {
         this.outPacket.getDataOutput().writeInt(friendId);
      } catch (IOException e) {
      }

      this.flushPacket();
   }

   /**
    * Same four-byte int layout as sendRemoveFriend, under another command byte.
    */
   public final void sendIntValueC(int value) {
      this.outPacket = new Packet((byte)-31);

      try {
         this.outPacket.getDataOutput().writeInt(value);
      } catch (IOException e) {
      }

      this.flushPacket();
   }

   /**
    * The receiver id as an int precedes the length-prefixed text.
    */
   public final void sendChat(int receiverId, String text) {
      this.outPacket = new Packet((byte)-34);

      try {
         this.outPacket.getDataOutput().writeInt(receiverId);
         this.outPacket.getDataOutput().writeUTF(text);
      } catch (IOException e) {
      }

      this.flushPacket();
   }

   /**
    * Only the value chosen by field is sent; any field other than 0 to 3 sends the field byte alone,
    * with no value after it.
    */
   public final void sendSearch(int field, String name, int level, int gold, int gender) {
      this.outPacket = new Packet((byte)-35);

      try {
         // The field byte selects which single value follows it.
         this.outPacket.getDataOutput().writeByte(field);
         if (field == 0) {
            this.outPacket.getDataOutput().writeUTF(name);
         } else if (field == 1) {
            this.outPacket.getDataOutput().writeInt(level);
         } else if (field == 2) {
            this.outPacket.getDataOutput().writeInt(gold);
         } else if (field == 3) {
            this.outPacket.getDataOutput().writeByte(gender);
         }
      } catch (IOException e) {
      }

      this.flushPacket();
   }

   /**
    * The three strings go out in parameter order, each with its own length prefix.
    */
   public final void sendChangePassword(String account, String oldPassword, String newPassword) {
      this.outPacket = new Packet((byte)-55);

      try {
         this.outPacket.getDataOutput().writeUTF(account);
         this.outPacket.getDataOutput().writeUTF(oldPassword);
         this.outPacket.getDataOutput().writeUTF(newPassword);
      } catch (IOException e) {
      }

      this.flushPacket();
   }

   /**
    * Four length-prefixed strings in parameter order, then gender as a single byte.
    */
   public final void sendProfile(String account, String fullName, String status, String mobile, int gender) {
      this.outPacket = new Packet((byte)-53);

      try {
         this.outPacket.getDataOutput().writeUTF(account);
         this.outPacket.getDataOutput().writeUTF(fullName);
         this.outPacket.getDataOutput().writeUTF(status);
         this.outPacket.getDataOutput().writeUTF(mobile);
         this.outPacket.getDataOutput().writeByte(gender);
      } catch (IOException e) {
      }

      this.flushPacket();
   }

   /**
    * Runs from the static block. Clearing instance lets getInstance build a new sender; nothing
    * here closes the existing connection.
    */
   public static void initStatics() {
      instance = null;
   }
}
