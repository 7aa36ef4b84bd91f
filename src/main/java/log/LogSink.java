package log;

import androidx.annotation.Nullable;

/**
 * Final output for forwarded messages. Tag and message may be null.
 */
public interface LogSink {

    /**
     * Write log message
     * @param priority Log level
     * @param tag tag. May be {@code null}.
     * @param message formatted log message. May be {@code null}.
     */
    void write(int priority ,@Nullable String tag, @Nullable String message);
}
