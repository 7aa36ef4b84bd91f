/*
 * Adapts a pair of blocking java.io streams to the Connection interface. Reads fill a Buffer from
 * the input stream, and writes drain Buffers to the output stream. Reading and writing are shut
 * down separately through two flags, and a stream is closed only by the second of the two shutdown
 * calls. A read that times out is handed to the subclass's onTimeout. Checked exceptions from the
 * streams leave as unchecked throws through a generic helper.
 */
package io.socket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketTimeoutException;

import transport.Buffer;
import transport.Connection;

public abstract class AbstractConnection implements Connection {

    public InputStream input;
    public OutputStream output;
    /**
     * Idle timeout in milliseconds; this class only stores and reports it and never applies it to
     * the streams.
     */
    public int timeout;
    public boolean inputShutdown;
    public boolean outputShutdown;

    public AbstractConnection(InputStream input, OutputStream output) {
        this.input = input;
        this.output = output;
    }

    public abstract void onTimeout() throws IOException;

    /**
     * Final and defined through isOpen, so a subclass that overrides isOpen changes this answer
     * too.
     */
    public final boolean isClosed() {
        return !isOpen();
    }

    @Override
    public boolean isBlocking() {
        return true;
    }

    @Override
    public boolean blockReadable(long milliseconds) {
        return true;
    }

    @Override
    public boolean blockWritable(long milliseconds) {
        return true;
    }

    @Override
    public int write(Buffer header, Buffer buffer, Buffer trailer) {
        // Sends header, body and trailer in order and stops at the first short write, so later
        // parts never follow a partial earlier one. For example, with 10, 100 and 5 bytes all
        // written, the result is 115. If output is shut down, the header write gives -1 and that
        // is returned as is.
        int length = 0;
        int len;
        if (header != null) { // 优先发送 head
            int hl = header.length();
            if (hl > 0) {
                len = this.write(header);
                if (len < hl) {
                    return len;
                }
                length += len;
            }
        }
        if (buffer != null) {
            int bl = buffer.length();
            if (bl > 0) {
                len = this.write(buffer);
                // A negative result after earlier parts were sent reports the bytes already sent
                // rather than the error.
                if (len < 0) {
                    return length > 0 ? length : len;
                }
                length += len;

                if (len < bl) {
                    return length;
                }
            }
        }
        if (trailer != null && trailer.length() > 0) {
            len = this.write(trailer);
            if (len < 0) {
                return length > 0 ? length : len;
            }
            length += len;

        }
        return length;
    }

    @Override
    public int write(Buffer buffer) {
        // Returns -1 once writing is shut down and 0 when there is no stream, so callers can tell
        // the two cases apart.
        if (outputShutdown) return -1;
        if (output == null) return 0;

        int length = buffer.length();
        if (length > 0) {
            buffer.writeTo(output);
        }
        // Writable buffers are emptied once written, so their content counts as consumed;
        // read-only buffers are left as they are.
        if (!buffer.isReadOnly()) {
            buffer.clear();
        }
        return length;
    }

    @Override
    public void flush() throws IOException {
        OutputStream out = output;
        if (out != null) {
            out.flush();
        }
    }

    @Override
    public void shutdownReading() {
        try {
            // The flag is set first; the input stream is closed only when writing is already shut
            // down too.
            inputShutdown = true;
            if (outputShutdown) {
                InputStream connectionInputStream = input;
                if (connectionInputStream != null) {
                    connectionInputStream.close();
                }
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public int read(Buffer buffer) {
        try {
            // Returns -1 after a read shutdown and 0 when the stream has been cleared.
            if (inputShutdown) return -1;
            if (input == null) return 0;

            int space = buffer.space();
            // With no space and no content, the buffer can never take data, so this fails with
            // "FULL". With content present it returns 0, so the caller can drain the buffer first.
            if (space <= 0) {
                if (!buffer.hasContent()) {
                    throw new IOException("FULL");
                }
                return 0;
            }
            int len;
            try {
                len = buffer.readFrom(input, space);
            } catch (SocketTimeoutException s) {
                onTimeout();
                return -1;
            }
            // A negative count means end of stream, so reading is marked shut down.
            if (len < 0) {
                shutdownReading();
            }
            return len;
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }

    }

    @Override
    public void shutdownWriting() {
        try {
            // Mirrors shutdownReading: the output stream is closed only when reading was shut down
            // earlier.
            outputShutdown = true;
            if (inputShutdown) {
                OutputStream o = output;
                if (o != null) {
                    o.close();
                }
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public int getIdleTimeout() {
        return this.timeout;
    }

    @Override
    public void setIdleTimeout(int milliseconds) {
        this.timeout = milliseconds;

    }

    @Override
    public boolean isOpen() {
        // Open as long as the input stream reference is set; SocketConnection.close clears it.
        return input != null;
    }

    @Override
    public boolean isInputShutdown() {
        return inputShutdown;
    }

    @Override
    public boolean isOutputShutdown() {
        return outputShutdown;
    }

    public InputStream getInputStream() {
        return input;
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Always throws the original object, and call sites write "throw" around it only to
        // satisfy the compiler's flow checks.
        throw (T) thrown;
    }
}
