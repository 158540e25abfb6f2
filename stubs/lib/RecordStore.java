// Stand-in for the converter's runtime shim lib.RecordStore: hands on to the MIDP record store.
// The two builds of the converter renamed the first letter of each method ('a' and 'b').
package lib;

import javax.microedition.rms.RecordStoreException;

public final class RecordStore {

    public static javax.microedition.rms.RecordStore apenRecordStore(String name, boolean create) throws RecordStoreException {
        return javax.microedition.rms.RecordStore.openRecordStore(name, create);
    }

    public static javax.microedition.rms.RecordStore bpenRecordStore(String name, boolean create) throws RecordStoreException {
        return apenRecordStore(name, create);
    }

    public static void aeleteRecordStore(String name) throws RecordStoreException {
        javax.microedition.rms.RecordStore.deleteRecordStore(name);
    }

    public static void beleteRecordStore(String name) throws RecordStoreException {
        aeleteRecordStore(name);
    }
}
