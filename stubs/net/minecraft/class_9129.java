// Stand-in for Minecraft's packet byte buffer: a growing byte buffer.
package net.minecraft;

import java.nio.ByteBuffer;

public class class_9129 {
    private ByteBuffer buffer = ByteBuffer.allocate(16);

    private ByteBuffer room(int bytes) {
        if (buffer.remaining() < bytes) {
            buffer = ByteBuffer.allocate(buffer.capacity() * 2 + bytes).put(buffer.flip());
        }
        return buffer;
    }

    public void writeInt(int value) {
        room(4).putInt(value);
    }

    public void writeLong(long value) {
        room(8).putLong(value);
    }

    public void writeBoolean(boolean value) {
        room(1).put((byte) (value ? 1 : 0));
    }

    /**
     * Reads share one position with writes, so flip must be called first; Netty's buffer keeps
     * separate read and write indices.
     */
    public int readInt() {
        return buffer.getInt();
    }

    public long readLong() {
        return buffer.getLong();
    }

    public boolean readBoolean() {
        return buffer.get() != 0;
    }

    /** Turns the written bytes into the bytes to read. */
    public class_9129 flip() {
        buffer.flip();
        return this;
    }

    public int readableBytes() {
        return buffer.remaining();
    }
}
