/*
 * Loads images from one packed resource whose header is an entry count followed by one int offset
 * per entry, each offset measured from the end of that header. loadFileTable reads the header once
 * into the static fileTable and turns each offset into an absolute position; readEntry reopens the
 * resource, skips to an entry and reads it; loadImage decodes those bytes as an image.
 * resourcePath has to be set before the table is first loaded, which the static initializer does
 * through initStatics.
 */
package game;

import java.io.DataInputStream;

import javax.microedition.lcdui.Image;

public final class BamFileSystem
{

    public static int fileTable[];
    public static String resourcePath;
    public static byte cache[];

    static
    {
        ClassRegistry.regClass(13);
        initStatics();
    }

    private static void loadFileTable()
    {
        if(fileTable == null)
            try
            {
                DataInputStream in = new DataInputStream(BamFileSystem.class.getResourceAsStream(resourcePath));
                int total = in.readInt();
                fileTable = new int[total];
                // Entry data starts after the 4-byte count and 4 bytes per offset; with 3 entries
                // it starts at 4 + 12 = 16.
                int start = 4 + (total << 2);
                for(int i = 0; i < total; i++)
                {
                    int offset = in.readInt();
                    fileTable[i] = offset + start;
                }

                in.close();
            }
            catch(Exception e)
            {
                System.out.println("BamFS getFileTable error: " + e.toString());
            }
    }

    private static byte[] readEntry(int fileIndex)
    {
        loadFileTable();
        // If opening or reading fails, the caller gets whichever array was last assigned: this
        // one-byte placeholder or a zero-filled entry-sized array.
        byte data[] = new byte[1];
        try
        {
            DataInputStream in = new DataInputStream(BamFileSystem.class.getResourceAsStream(resourcePath));
            // An entry's size is the gap to the next entry's start, so fileIndex must be below
            // fileTable.length - 1; the last table value can only mark an end.
            int size = fileTable[fileIndex + 1] - fileTable[fileIndex];
            int offset = fileTable[fileIndex];
            data = new byte[size];
            in.skipBytes(offset);
            // A single read may fill fewer bytes than requested, so read until the entry is full.
            in.readFully(data);
            in.close();
        }
        catch(Exception e)
        {
            System.out.println("BamFS getFile error: " + e.toString());
        }
        return data;
    }

    public static Image loadImage(int index)
    {
        loadFileTable();
        Image img = null;
        try
        {
            byte bytes[] = readEntry(index);
            // If the bytes do not decode, the exception is caught below and null is returned.
            img = Image.createImage(bytes, 0, bytes.length);
        }
        catch(Exception e)
        {
            System.out.println("BamFS createImage error:" + e.toString());
        }
        return img;
    }

    public static void initStatics()
    {
        resourcePath = "/ImagePack.bfs";
        cache = null;
    }
}
