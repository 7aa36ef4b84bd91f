/*
 * Each target filters messages by priority and tag in isLoggable and receives the messages it
 * takes through write. The tag and the message may both be null.
 */
package log;

import androidx.annotation.Nullable;

/**
 * Destination of dispatched messages. Each target decides on its own which messages it takes.
 */
public interface LogTarget {

    void write(int priority, @Nullable String tag, @Nullable String message);

    boolean isLoggable(int priority, @Nullable String tag);
}
