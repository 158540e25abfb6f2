/*
 * Static helpers for random numbers and for keeping small values in the device record store. Each
 * store holds one record at id 1, which saveBytes overwrites or creates and loadBytes reads; the
 * string and byte helpers encode on top of these. readStoredByte and saveStoredByte use the name
 * of a class loaded by reflection as the store name, caching that class in selfClass.
 */
package game;

import java.util.Random;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public class Util
{

    public Util()
    {
    }

    static
    {
        // Runs at class load; random and selfClass have no initializers, so the values set here
        // are not reset afterwards.
        ClassRegistry.regClass(30);
        initStatics();
    }

    public static Random random;
    public static Class selfClass;

    public static int randomInRange(int min, int max)
    {
        // Returns a value in [min, max): randomInRange(3, 7) gives 3 to 6, and any call with min
        // >= max returns min.
        if (min >= max)
        {
            return min;
        } else
        {
            return min + random.nextInt(max - min);
        }
    }

    public static int randomInt(int max)
    {
        // Takes the sign of nextInt(), so the result lies between -(max - 1) and max - 1; max of 0
        // throws ArithmeticException.
        return random.nextInt() % max;
    }

    public static void saveBytes(String recName, byte data[]) throws RecordStoreException
    {
        RecordStore rs = RecordStore.openRecordStore(recName, true);
        try
        {
            // The store keeps a single record: once one exists, id 1 is overwritten rather than a
            // second record added.
            if (rs.getNumRecords() > 0)
                rs.setRecord(1, data, 0, data.length);
            else
                rs.addRecord(data, 0, data.length);
        }
        finally
        {
            // The store is closed even when a write throws; the exception still reaches the
            // caller.
            rs.closeRecordStore();
        }
    }

    public static void deleteStore(String rs) throws RecordStoreException
    {
        RecordStore.deleteRecordStore(rs);
    }

    /**
     * Returns null when the store or record is missing or any other failure occurs; a store that
     * was opened is closed.
     */
    public static byte[] loadBytes(String recName)
    {
        RecordStore rs = null;
        try
        {
            rs = RecordStore.openRecordStore(recName, false);
            byte data[] = rs.getRecord(1);
            rs.closeRecordStore();
            return data;
        }
        catch (Exception e)
        {
            if (rs != null)
            {
                try
                {
                    rs.closeRecordStore();
                }
                catch (Exception closeError)
                {
                }
            }
            return null;
        }
    }

    public static void saveString(String recName, String content)
    {
        try
        {
            // Record store and encoding errors are only printed, never rethrown.
            saveBytes(recName, content.getBytes("UTF-8"));
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public static String loadString(String recName)
    {
        byte content[] = loadBytes(recName);
        if (content == null)
            return null;
        try
        {
            return new String(content, "UTF-8");
        }
        catch (Exception e)
        {
            // Falls back to the platform default encoding if UTF-8 decoding fails.
            return new String(content);
        }
    }

    public static void saveByte(String recName, int content)
    {
        try
        {
            // Only the low 8 bits are stored and loadByte sign-extends them: saving 200 reads back
            // as -56, and saving 255 reads back as -1, the same value as a missing store. Errors
            // are dropped silently.
            saveBytes(recName, new byte[] {
                (byte)content
            });
        }
        catch (Exception e)
        {
        }
    }

    public static int loadByte(String recName)
    {
        byte content[] = loadBytes(recName);
        // -1 comes back when the store or its record is missing.
        if (content == null)
            return -1;
        else
            return content[0];
    }

    // the record store is named after the class looked up as "ib"
    public static int readStoredByte()
    {
        String className = (selfClass == null ? (selfClass = loadClass("ib")) : selfClass).getName();
        return loadByte(className);
    }

    public static void saveStoredByte(int content)
    {
        String className = (selfClass == null ? (selfClass = loadClass("ib")) : selfClass).getName();
        saveByte(className, content);
    }

    private static Class loadClass(String name)
    {
        try
        {
            return Class.forName(name);
        }
        catch (ClassNotFoundException e)
        {
            // A missing class becomes NoClassDefFoundError, an Error the callers here do not
            // catch.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public static void initStatics()
    {
        // Must run before randomInRange or randomInt, which use random without a null check.
        random = new Random();
    }

}
