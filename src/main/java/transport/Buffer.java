/*
 * Byte storage with separate read and write positions, used by Connection for reads and writes.
 * Content is the range from getIndex up to putIndex. readFrom appends at putIndex, writeTo and
 * asArray read from getIndex, and clear resets both positions to 0. A buffer built from a String
 * is full and read-only, so it can be written out repeatedly.
 */
package transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * A byte buffer with a read index and a write index: bytes between them are its content, bytes
 * after the write index its free space.
 */
public class Buffer {
    /**
     * The capacity is fixed when the buffer is built. A full buffer accepts no more bytes until
     * clear is called.
     */
    private final byte[] bytes;
    private final boolean readOnly;
    /**
     * This is the read position. It always satisfies 0 <= getIndex <= putIndex <= bytes.length.
     */
    private int getIndex;
    /**
     * This is the write position, where the free space begins.
     */
    private int putIndex;

    /** An empty buffer with room for capacity bytes. */
    public Buffer(int capacity) {
        // Both positions start at 0, so the buffer begins empty with space() equal to capacity.
        bytes = new byte[capacity];
        readOnly = false;
    }

    /** A read-only buffer holding the given text (UTF-8). */
    public Buffer(String content) {
        bytes = content.getBytes(StandardCharsets.UTF_8);
        // The array is exactly as long as the encoded text, so space() is 0. For example, "ping"
        // gives length 4 and space 0.
        putIndex = bytes.length;
        readOnly = true;
    }

    /**
     * This is the number of unread bytes. For example, with getIndex 2 and putIndex 6 it is 4.
     */
    public int length() {
        return putIndex - getIndex;
    }

    /**
     * This is room only after putIndex. Bytes already consumed before getIndex are not reused
     * until clear.
     */
    public int space() {
        return bytes.length - putIndex;
    }

    public boolean hasContent() {
        return putIndex > getIndex;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    /** Empties the buffer. */
    public void clear() {
        // Only the positions are reset. The old bytes stay in the array but are treated as free
        // space.
        getIndex = 0;
        putIndex = 0;
    }

    /** Writes the whole content to out; a read-only buffer keeps its content, others are drained. */
    public void writeTo(OutputStream out) {
        try {
            // The write happens before the read position moves, so a failed write leaves the
            // content in place.
            out.write(bytes, getIndex, length());
        } catch (IOException e) {
            // The IOException is thrown unchecked so that writeTo can stay without a throws
            // clause.
            throw Buffer.<RuntimeException>rethrowUnchecked(e);
        }
        // A read-only buffer keeps its content, so the same text can be sent again. Other buffers
        // are left empty, though their space does not grow.
        if (!readOnly) {
            getIndex = putIndex;
        }
    }

    /** Reads up to max bytes from in into the free space; returns the count, or -1 at end of stream. */
    public int readFrom(InputStream in, int max) throws IOException {
        // The length is capped by space(). For example, with 16 free bytes and max 100, at most 16
        // are read. With no space, the count passed is 0.
        int n = in.read(bytes, putIndex, Math.min(max, space()));
        // Only a positive count moves putIndex. A return of 0 or -1 at end of stream leaves the
        // buffer unchanged.
        if (n > 0) {
            putIndex += n;
        }
        return n;
    }

    public byte[] asArray() {
        // Returns a new array with a copy of the content. The buffer's positions do not change.
        return Arrays.copyOfRange(bytes, getIndex, putIndex);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrowUnchecked(Throwable thrown) throws T {
        // Because T is inferred as RuntimeException at the call site, the compiler lets a checked
        // exception pass undeclared. The cast is erased at run time.
        throw (T) thrown;
    }

    @Override
    public String toString() {
        // Decodes the content as UTF-8 without consuming it, so length() is the same afterwards.
        return new String(bytes, getIndex, length(), StandardCharsets.UTF_8);
    }
}
