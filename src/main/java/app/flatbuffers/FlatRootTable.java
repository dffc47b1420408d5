/*
 * Reads a FlatBuffers root table from a ByteBuffer. initFromBuffer sets little-endian order and
 * follows the root offset, and the getters then read fields through FlatTable's vtable helpers,
 * yielding 0 or null for an absent field.
 */
package app.flatbuffers;

import androidx.emoji2.text.flatbuffer.MetadataItem;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public final class FlatRootTable extends FlatTable {
    public static FlatRootTable getRootAs(final ByteBuffer byteBuffer) {
        return initFromBuffer(byteBuffer, new FlatRootTable());
    }

    public static FlatRootTable initFromBuffer(final ByteBuffer byteBuffer, final FlatRootTable obj) {
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // The int at position is the root offset measured from that position, so position 0
        // holding 12 puts the table at byte 12.
        return obj.initAt(byteBuffer.getInt(byteBuffer.position()) + byteBuffer.position(), byteBuffer);
    }

    public FlatRootTable initAt(final int position, final ByteBuffer byteBuffer) {
        this.initTable(position, byteBuffer);
        return this;
    }

    public void initTable(final int position, final ByteBuffer byteBuffer) {
        this.init(position, byteBuffer);
    }

    /**
     * Slot 6 is read as a vector of 4-byte offsets: element i at vectorStart + 4*i is followed to
     * its table, and index must lie inside the vector.
     */
    public MetadataItem getVectorItem(MetadataItem obj, final int index) {
        final int offset = this.vtableOffset(6);
        if (offset != 0) {
            obj = obj.__assign(this.followOffset(this.vectorStart(offset) + index * 4), this.buffer);
        }
        else {
            obj = null;
        }
        return obj;
    }

    public int getIndirectInt() {
        final int offset = this.vtableOffset(6);
        int readIndirectInt;
        if (offset != 0) {
            readIndirectInt = this.readIndirectInt(offset);
        }
        else {
            readIndirectInt = 0;
        }
        return readIndirectInt;
    }

    /**
     * Slot 4 holds the int inline, at the table position plus the field offset.
     */
    public int getInlineInt() {
        final int offset = this.vtableOffset(4);
        int int1;
        if (offset != 0) {
            int1 = this.buffer.getInt(offset + this.position);
        }
        else {
            int1 = 0;
        }
        return int1;
    }
}
