/*
 * A byte connection that works on Buffers. Reads fill a Buffer's free space, writes send its
 * content, and each direction can be shut down on its own. In the tests, one side's
 * shutdownWriting makes the peer's next read return -1, and close ends both directions.
 */
package transport;

import java.io.IOException;

/**
 * A two-way byte connection: reads into and writes from {@link Buffer}s, with half-close of
 * either direction, an idle timeout and its end points' addresses.
 */
public interface Connection {

    /**
     * Reports whether reads and writes wait on the underlying stream.
     */
    boolean isBlocking();

    /**
     * Waits up to the given time until the connection can be read.
     */
    boolean blockReadable(long milliseconds);

    /**
     * Waits up to the given time until the connection can be written.
     */
    boolean blockWritable(long milliseconds);

    /** Writes the three buffers in order (any may be null); returns the bytes written, or -1. */
    int write(Buffer header, Buffer buffer, Buffer trailer);

    /** Returns the bytes written, or -1 once writing is shut down. */
    int write(Buffer buffer);

    /**
     * Sends out any bytes written but still buffered. In the tests it is called before the peer
     * reads.
     */
    void flush() throws IOException;

    /** Returns the bytes read into the buffer, or -1 at end of stream. */
    int read(Buffer buffer);

    /**
     * Shuts down only the input side. Writing can go on.
     */
    void shutdownReading();

    /**
     * Shuts down only the output side. The peer's next read then returns -1.
     */
    void shutdownWriting();

    /**
     * The idle timeout is in milliseconds.
     */
    int getIdleTimeout();

    void setIdleTimeout(int milliseconds);

    boolean isOpen();

    boolean isInputShutdown();

    boolean isOutputShutdown();

    int getLocalPort();

    String getLocalAddress();

    String getLocalHost();

    String getRemoteAddress();

    /**
     * Returns the underlying transport object, typed only as Object.
     */
    Object getTransport();

    void close();
}
