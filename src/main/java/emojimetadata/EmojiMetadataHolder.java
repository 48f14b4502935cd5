/*
 * Positions a table at the buffer's root: the int at the buffer's current position is the root
 * table's offset from there. With the test metadata that int is 12, so position becomes 12.
 */
package emojimetadata;

import flatbuffer.MetadataTable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Root table of the emoji metadata flatbuffer; its first field is the metadata version.
 */
public final class EmojiMetadataHolder extends MetadataTable {

    public EmojiMetadataHolder(ByteBuffer byteBuffer) {
        // Flatbuffer data is little-endian. This sets the order on the caller's own buffer, before
        // any offset is read.
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        this.buffer = byteBuffer;
        this.position = byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position();
    }
}
