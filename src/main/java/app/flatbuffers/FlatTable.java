/*
 * Locates the fields of one FlatBuffers table in a little-endian buffer. init finds the vtable,
 * vtableOffset maps a slot to a field offset, and the other helpers follow stored relative
 * offsets.
 */
package app.flatbuffers;

import java.nio.ByteBuffer;

public class FlatTable {
    protected int position;
    protected ByteBuffer buffer;
    private int vtableStart;
    private int vtableSize;
    androidx.emoji2.text.flatbuffer.Utf8 defaultRegistry;

    public FlatTable() {
        this.defaultRegistry = androidx.emoji2.text.flatbuffer.Utf8.getDefault();
    }

    protected int followOffset(final int position) {
        return position + this.buffer.getInt(position);
    }

    /**
     * index is a byte offset into the vtable; one at or past vtableSize returns 0, as for an
     * absent field.
     */
    protected int vtableOffset(final int index) {
        if (index < this.vtableSize) {
            return this.buffer.getShort(this.vtableStart + index);
        }
        return 0;
    }

    protected void init(final int position, final ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
        if (byteBuffer != null) {
            this.position = position;
            // The table begins with a signed offset back to its vtable. A table at 100 holding 10
            // has its vtable at 90, and a size short of 8 there makes slots 4 and 6 valid.
            this.vtableStart = this.position - byteBuffer.getInt(this.position);
            this.vtableSize = this.buffer.getShort(this.vtableStart);
        }
        else {
            this.position = 0;
            this.vtableStart = 0;
            this.vtableSize = 0;
        }
    }

    protected int vectorStart(final int offset) {
        final int fieldStart = offset + this.position;
        final int vectorOffsetLocation = fieldStart + this.buffer.getInt(fieldStart);
        return vectorOffsetLocation + 4;
    }

    protected int readIndirectInt(final int offset) {
        final int indirectInt = offset + this.position;
        final int shortIndirectInt = indirectInt + this.buffer.getInt(indirectInt);
        return this.buffer.getInt(shortIndirectInt);
    }
}
