/*
 * Locates the fields of one flatbuffer table through its vtable. Subclasses set buffer and
 * position before offset is called.
 */
package flatbuffer;

import java.nio.ByteBuffer;

/**
 * A flatbuffer table at position in buffer.
 */
public class MetadataTable {

    public ByteBuffer buffer;
    public int position;

    /**
     * Returns the offset in this table of the field at vtableOffset of its vtable, 0 when the
     * table has no such field.
     */
    public final int offset(int vtableOffset) {
        // The int at position is subtracted to reach the vtable, whose first short is its own
        // length in bytes. With the test metadata, position 12 holds 8, so the vtable is at 4 and
        // is 6 bytes long. vtableOffset 4 passes 4 < 6 and reads the short at 8, giving 4, so
        // field 0 is at 16, where 7 is stored. vtableOffset 6 fails 6 < 6 and gives 0.
        int vtable = position - buffer.getInt(position);
        return vtableOffset < buffer.getShort(vtable) ? buffer.getShort(vtable + vtableOffset) : 0;
    }
}
