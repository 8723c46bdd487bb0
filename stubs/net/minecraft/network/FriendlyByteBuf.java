// Stand-in for Minecraft 1.21.1 (host): a network buffer, written then read in order.
package net.minecraft.network;

import java.nio.ByteBuffer;
import java.util.Arrays;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private byte[] bytes = new byte[64];
    private int writerIndex;
    private int readerIndex;

    private ByteBuffer forWrite(int length) {
        if (writerIndex + length > bytes.length) bytes = Arrays.copyOf(bytes, Math.max(bytes.length * 2, writerIndex + length));
        ByteBuffer buffer = ByteBuffer.wrap(bytes, writerIndex, length);
        writerIndex += length;
        return buffer;
    }

    private ByteBuffer forRead(int length) {
        if (readerIndex + length > writerIndex) throw new IndexOutOfBoundsException("Read past the written data");
        ByteBuffer buffer = ByteBuffer.wrap(bytes, readerIndex, length);
        readerIndex += length;
        return buffer;
    }

    public void writeInt(int value) {
        forWrite(4).putInt(value);
    }

    public int readInt() {
        return forRead(4).getInt();
    }

    public void writeLong(long value) {
        forWrite(8).putLong(value);
    }

    public long readLong() {
        return forRead(8).getLong();
    }

    /**
     * Writes three ints, twelve bytes, in this stub, unlike Minecraft, which packs the position
     * into one long.
     */
    public void writeBlockPos(BlockPos pos) {
        writeInt(pos.getX());
        writeInt(pos.getY());
        writeInt(pos.getZ());
    }

    public BlockPos readBlockPos() {
        return new BlockPos(readInt(), readInt(), readInt());
    }
}
