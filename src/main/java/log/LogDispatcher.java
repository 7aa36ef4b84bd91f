package log;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * log dispatcher.
 * contains a list of targets we want to send logs to.
 */
public class LogDispatcher implements LoggerApi {
  /**
   * Per-thread tag, consumed by the next log call.
   */
  public final ThreadLocal<String> tag = new ThreadLocal<>();

  /**
   * Holds various log sinks. log will be dispatched to each sink.
   */
  public final List<LogTarget> sinks = new ArrayList<>();

  /**
   * Equivalent of {@link Logger#debugObject(Object)}
   */
  @Override
  public void debugObject(@Nullable Object object) {
    // No args are passed, so the object's string is never treated as a format pattern.
    logWith(Log.DEBUG, null, LogUtils.objectToString(object));
  }

  /**
   * Equivalent of {@link Logger#error(String, Object[])}
   */
  @Override
  public void error(@Nullable Throwable t, @NonNull String message, @Nullable Object... args) {
    logWith(Log.ERROR, t, message, args);
  }

  /**
   * Equivalent of {@link Logger#info(String, Object[])}
   */
  @Override
  public void info(@NonNull String message, @Nullable Object... args) {
    logWith(Log.INFO, null, message, args);
  }

  /**
   * Equivalent of {@link Logger#warn(String, Object[])}
   */
  @Override
  public void warn(@NonNull String message, @Nullable Object... args) {
    logWith(Log.WARN, null, message, args);
  }

  /**
   * Equivalent of {@link Logger#addTarget(LogTarget)}
   */
  @Override
  public synchronized void addTarget(LogTarget target) {
    // Duplicates are kept, so a target added twice writes each message twice.
    sinks.add(LogUtils.checkNotNull(target));
  }

  /**
   * Checking, tag popping, formatting and dispatch all run under this dispatcher's lock.
   */
  public final synchronized void logWith(
      int priority, @Nullable Throwable t, @NonNull String message, @Nullable Object... args) {
    LogUtils.checkNotNull(message);
    // The tag is one-shot: it applies to this call only, and the next call on this thread gets
    // none.
    String tag = popTag();

    dispatch(priority, tag, formatMessage(message, args), t);
  }

  /**
   * Dispatches logs to different sinks.
   */
  public synchronized void dispatch(
      int level,
      @Nullable String tag,
      @Nullable String message,
      @Nullable Throwable t) {
    // With a Throwable, "x" becomes "x : <trace>". A null message gets the trace alone.
    if (t != null && message != null) {
      message += " : " + LogUtils.getStackTraceString(t);
    }
    if (t != null && message == null) {
      message = LogUtils.getStackTraceString(t);
    }
    // Messages LogUtils.isEmpty rejects are replaced, so sinks never receive them as given.
    if (LogUtils.isEmpty(message)) {
      message = "Empty/NULL log message";
    }
    for (LogTarget sink : sinks) {
      // Each sink filters on its own, in registration order.
      if (sink.isLoggable(level, tag)) {
        sink.write(level, tag, message);
      }
    }
  }

  /**
   * @return formatted message
   */
  public final String formatMessage(@NonNull String message, @Nullable Object... args) {
    // Without args the message is returned as is, so a literal % is not interpreted. With args,
    // ("%d items", 3) gives "3 items".
    return args != null && args.length != 0 ? String.format(message, args) : message;
  }

  /**
   * @return tag or null if not set.
   */
  @Nullable
  public final String popTag() {
    // Removed so a stale tag never attaches to a later message on this thread.
    String currentTag = tag.get();
    if (currentTag != null) {
      tag.remove();
      return currentTag;
    }
    return null;
  }
}
