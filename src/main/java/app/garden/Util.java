/*
 * Static helpers for random numbers and for keeping one small value per named record store.
 * saveBytes writes record 1, adding it when the store is empty, and loadBytes reads record 1 back.
 * The string and byte versions encode through those two, and the own-byte pair uses the name of
 * the class found as "ib" as its store name.
 */
package app.garden;

import game.ClassRegistry;

import java.util.Random;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Util {
   public static Random random;
   public static Class ownClass;


   static {
      // Random is created in the static setup, so randomRange and randomInt work from the first
      // call.
      ClassRegistry.regClass(31);
      initStatics();
   }

   public static int randomRange(int min, int max) {
      // The result lies in [min, max), so randomRange(3, 7) gives 3 to 6; min >= max returns min
      // without drawing.
      return min >= max ? min : min + random.nextInt(max - min);
   }

   public static int randomInt(int bound) {
      // The remainder keeps the sign of nextInt(), so the result runs from -(bound - 1) to bound -
      // 1; bound 0 throws ArithmeticException.
      return random.nextInt() % bound;
   }

   public static void saveBytes(String name, byte[] data) throws RecordStoreException {
      RecordStore store = RecordStore.openRecordStore(name, true);
      try {
         if(store.getNumRecords() > 0) {
            // In a fresh store the first added record gets id 1, which is why later saves
            // overwrite record 1.
            store.setRecord(1, data, 0, data.length);
         } else {
            store.addRecord(data, 0, data.length);
         }
      } finally {
         store.closeRecordStore();
      }
   }

   public static void deleteStore(String name) throws RecordStoreException {
      RecordStore.deleteRecordStore(name);
   }

   /**
    * Returns null when the store is missing or any read fails; a store that was opened is closed.
    */
   public static byte[] loadBytes(String name) {
      RecordStore store = null;
      try {
         byte[] record = (store = RecordStore.openRecordStore(name, false)).getRecord(1);
         store.closeRecordStore();
         return record;
      } catch (Exception e) {
         if(store != null) {
            try {
               store.closeRecordStore();
            } catch (Exception closeError) {
            }
         }
         return null;
      }
   }

   public static void saveString(String name, String value) {
      try {
         saveBytes(name, value.getBytes("UTF-8"));
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public static String loadString(String name) {
      byte[] data;
      if((data = loadBytes(name)) == null) {
         return null;
      } else {
         try {
            return new String(data, "UTF-8");
         } catch (Exception e) {
            // Falls back to the platform's default encoding if UTF-8 is unsupported.
            return new String(data);
         }
      }
   }

   public static void saveByte(String name, int value) {
      try {
         saveBytes(name, new byte[]{(byte)value});
      } catch (Exception e) {
         // Failures are ignored, and the value is simply not saved.
         ;
      }
   }

   public static int loadByte(String name) {
      byte[] data;
      // A missing store gives -1; stored values come back as signed bytes, so 200 reads as -56.
      return (data = loadBytes(name)) == null?-1:data[0];
   }

   // the record store is named after this class, looked up as "ib"
   public static int loadOwnByte() {
      return loadByte((ownClass == null ? (ownClass = classForName("ib")) : ownClass).getName());
   }

   public static void saveOwnByte(int value) {
      saveByte((ownClass == null ? (ownClass = classForName("ib")) : ownClass).getName(), value);
   }

   private static Class classForName(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

   public static void initStatics() {
      random = new Random();
   }
}
