/*
 * Passes every log line, at every level and tag, to the LogSink that LoggerFactory held when this
 * forwarder was created.
 */
package log;

/**
 * 日志转发器：将Logger的日志转发给LoggerFactory中配置的LogSink
 */
public class LogForwarder implements LogTarget {
    public final LogSink sink;

    // 构造时从LoggerFactory单例获取LogSink
    public LogForwarder() {
        this.sink = LoggerFactory.getInstance().getLogSink();
    }

    @Override
    public void write(int level, String tag, String msg) {
        sink.write(level, tag, msg);
    }

    @Override
    public boolean isLoggable(int level, String tag) {
        return true;
    }
}
