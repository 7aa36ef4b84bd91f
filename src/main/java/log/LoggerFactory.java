/*
 * Process-wide holder of the single sink that log messages end in, reached through getInstance.
 * The default sink prints with Log.println. A null tag becomes "Logger" and a null message becomes
 * the text "null" through String.valueOf. setLogSink refuses null, so getLogSink never returns
 * null.
 */
package log;

import android.util.Log;

/**
 * Holds the sink that LogForwarder writes to; by default Android's log.
 */
public final class LoggerFactory {
    private static final LoggerFactory INSTANCE = new LoggerFactory();

    private LogSink logSink = (priority, tag, message) -> Log.println(priority, tag == null ? "Logger" : tag, String.valueOf(message));

    private LoggerFactory() {
    }

    public static LoggerFactory getInstance() {
        return INSTANCE;
    }

    public LogSink getLogSink() {
        return logSink;
    }

    public void setLogSink(LogSink sink) {
        logSink = LogUtils.checkNotNull(sink);
    }
}
