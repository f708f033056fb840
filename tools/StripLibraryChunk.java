/*
 * Copies a zip entry by entry, passing bytes through unchanged except for resources.arsc. That
 * entry is parsed as nested little-endian chunks, each with a 2-byte type, a 2-byte header size
 * and a 4-byte total size. chunk recurses into table and package containers, copies every other
 * chunk whole and drops TABLE_LIBRARY children. It then rewrites each rebuilt container's size.
 */
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Copies a linked package, leaving the library chunk out of its resources.arsc: Robolectric
 * fails on the mapping of package id 0x80 that the chunk holds.
 * Usage: java tools/StripLibraryChunk.java IN OUT
 */
public class StripLibraryChunk
{
    static final int TABLE = 0x0002;
    static final int TABLE_PACKAGE = 0x0200;
    static final int TABLE_LIBRARY = 0x0203;

    public static void main(String[] args) throws IOException
    {
        try (ZipFile in = new ZipFile(args[0]);
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1])))
        {
            for (ZipEntry entry : Collections.list(in.entries()))
            {
                byte[] data = in.getInputStream(entry).readAllBytes();
                if (entry.getName().equals("resources.arsc"))
                {
                    data = chunk(ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN), 0);
                }
                // A new ZipEntry keeps only the name, so the method, sizes and CRC of the input
                // entry are not carried over.
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(data);
            }
        }
    }

    // The chunk that starts at the offset, with the library chunks among its children left out.
    static byte[] chunk(ByteBuffer in, int at)
    {
        int type = in.getShort(at) & 0xffff;
        int headerSize = in.getShort(at + 2) & 0xffff;
        int size = in.getInt(at + 4);
        boolean container = type == TABLE || type == TABLE_PACKAGE;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Containers copy only their header and then rebuild their children; any other chunk is
        // copied whole, size bytes from its start.
        out.write(in.array(), at, container ? headerSize : size);
        if (container)
        {
            for (int child = at + headerSize; child < at + size; child += in.getInt(child + 4))
            {
                if ((in.getShort(child) & 0xffff) != TABLE_LIBRARY)
                {
                    out.writeBytes(chunk(in, child));
                }
            }
        }
        byte[] bytes = out.toByteArray();
        // Rewrites the size at offset 4: a 1000-byte package that dropped a 20-byte library chunk
        // now records 980. Other header fields are copied unchanged.
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).putInt(4, bytes.length);
        return bytes;
    }
}
